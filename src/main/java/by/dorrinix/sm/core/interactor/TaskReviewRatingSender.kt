/*
 * Sends a rating for one review through complainApi.sendRating, using the incoming value as a
 * String first argument and returning the call as an Observable.
 */
package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.backend.entity.services.task_review.TaskReviewRating
import io.reactivex.rxjava3.functions.Function

class TaskReviewRatingSender(
    val interactor: ComplainInteractor,
    val reviewId: Long,
    val rating: TaskReviewRating,
    val kind: Int,
) : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        // Both kinds make the same call.
        return when (kind) {
            0 -> {
                obj as String
                this.interactor.complainApi.sendRating(obj, this.reviewId, this.rating).toObservable()
            }
            else -> {
                obj as String
                this.interactor.complainApi.sendRating(obj, this.reviewId, this.rating).toObservable()
            }
        }
    }
}
