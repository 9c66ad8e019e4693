package requests

import app.util.AppUtils
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException
import by.dorrinix.sm.core.interactor.ReviewInteractor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * A request the subscription-tasks screen builds from the session's access token (R8 merged several into one class;
 * [kind] picks it). 4: one page (30) of the tasks of the subscription [filterId] (GET
 * profiles/{profile_id}/filters/{filter_id}/tasks) from [cursor] on (null: the first page), for the cached profile;
 * backend errors become the app's exceptions. Without a cached profile no request is made and the stream fails with
 * ProfileNotCreatedException.
 */
class RequestFunction(
    val kind: Int,
    val filterId: Long,
    val interactor: ReviewInteractor,
    val cursor: String?,
) : Function<Any, Any> {
    override fun apply(token: Any): Any {
        val profileId = interactor.reviewCache.profileStore.getProfile()?.id
            ?: return Observable.error<Any>(ProfileNotCreatedException())
        val api = interactor.reviewApi
        return AppUtils.mapSingleErrors(
            api.servicesApi.getTasksFromFromFilter("Bearer $token", profileId, filterId, 30, cursor),
            api.authBackend.errorMapper
        ).toObservable()
    }
}
