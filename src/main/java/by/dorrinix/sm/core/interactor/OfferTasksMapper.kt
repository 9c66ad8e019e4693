/*
 * Turns an access token string into the offer-tasks request. The held ComplaintInteractor supplies
 * the repository and the cached profile id, and id, offset and limit pass through with the fixed
 * section "offers". The no-arg constructor leaves source null, so source must be set before apply
 * runs.
 */
package by.dorrinix.sm.core.interactor

import io.reactivex.rxjava3.functions.Function
import rxutil.mapError

class OfferTasksMapper(source: ComplaintInteractor?, var id: Long, var offset: Int, var limit: Int) : Function<Any, Any> {
    var source: Any? = null

    init {
        this.source = source
    }

    constructor() : this(null, 0L, 0, 0)

    override fun apply(value: Any): Any {
        val token = value as String
        val interactor = source as ComplaintInteractor
        val repository = interactor.complaintRepository
        // If no profile is cached, the request goes out with user id 0.
        val userId = interactor.complaintCache.getProfile()?.id ?: 0L
        return repository.servicesApi.getOfferTasks("Bearer $token", userId, id, offset, limit, "offers")
                .mapError(repository.authBackend.errorMapper)
    }
}
