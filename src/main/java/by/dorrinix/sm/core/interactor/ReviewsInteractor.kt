/*
 * Loads one page of a task's reviews, 30 per page, as a stream of NetworkResult items, using the
 * given role and order options.
 */
package by.dorrinix.sm.core.interactor

import app.reviews.ReviewFilterOption
import app.util.AppUtils
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.sm.core.backend.entity.services.reviews.ReviewsList
import by.dorrinix.sm.core.model.ServicesNewDependencies
import io.reactivex.rxjava3.core.Observable

class ReviewsInteractor(

    private val repository: ServicesNewDependencies,
    ) {
    /**
     * A NetworkException2 item is emitted first, then the request's result. onErrorReturn turns a
     * failure into an ErrorResult item, and the final map replaces a NotFoundException error with
     * ReviewsNotCreatedException.
     */
    fun loadReviews(taskId: Long, page: Int, role: ReviewsRequestParams, order: ReviewFilterOption) =
        AppUtils.mapObservableErrors(
            repository.servicesApi.reviews(taskId, role.role, 30, page, order.order),
            repository.authBackend
        )
            .map(ResultMapper.reviewsMapper)
            .onErrorReturn(ResultMapper.reviewsErrorMapper)
            .startWith(Observable.fromCallable { NetworkException2<ReviewsList>(ReviewsList::class.java) })
            .map(ResultMapper(28, this))
}
