package app.repository

import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposals
import by.dorrinix.sm.core.backend.entity.services.reviews.Review
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.backend.entity.services.task_review.TaskReviewRating
import nb.k

/**
 * The services backend as the interactors use it: each call is made with the caller's access token.
 */
class ProfileRepository(
    val servicesApi: ServicesApi,
    val authBackend: AuthBackend,
) {

    /**
     * Rates a task's review; the backend answers with the review as stored (backend errors become the app's
     * exceptions, as in [getTask]).
     */
    fun sendRating(accessToken: String, taskId: Long, rating: TaskReviewRating): k<Review> =
        app.util.AppUtils.mapSingleErrors(servicesApi.taskReview(accessToken, taskId, rating), authBackend.errorMapper)

    /**
     * One page of a task's proposals (backend errors become the app's exceptions, as in [getTask]).
     */
    fun fetchTask(accessToken: String, taskId: Long, limit: Int = PAGE_SIZE, page: Int): k<Proposals> =
        app.util.AppUtils.mapSingleErrors(servicesApi.proposals(accessToken, taskId, page, limit), authBackend.errorMapper)

    /**
     * The task with its author (include=author), as the task page loads it; backend errors become the app's
     * exceptions.
     */
    fun getTask(accessToken: String, taskId: Long): nb.e_2<TaskFull> =
        app.util.AppUtils.mapSingleErrors(
            servicesApi.task(String.format("Bearer %s", accessToken), taskId, "author"),
            authBackend.errorMapper
        ).d()

    companion object {
        const val PAGE_SIZE = 20

        /**
         * fetchTask as its Java-style callers give it: bit 4 of mask leaves the limit at its default.
         */
        @JvmStatic
        fun fetchTask(
            repository: ProfileRepository,
            accessToken: String,
            taskId: Long,
            limit: Int,
            page: Int,
            mask: Int,
        ): k<Proposals> = repository.fetchTask(accessToken, taskId, if (mask and 4 != 0) PAGE_SIZE else limit, page)
    }
}
