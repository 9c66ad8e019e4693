/*
 * Presents executor reviews. BaseReviewsPresenter does the loading and paging, and this subclass
 * only chooses the EXECUTOR request params and turns its state into one showReviews call.
 * refreshReviews takes reviews, pageSize and profile from the base and emits them through
 * viewState, which Moxy backs with ReviewsExecutorViewState.
 */
package by.dorrinix.sm.feature.profile.reviews.executor

import by.dorrinix.sm.core.interactor.ProfileInfoInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.interactor.ReviewsInteractor
import by.dorrinix.sm.core.interactor.ReviewsRequestParams
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.feature.profile.reviews.BaseReviewsPresenter
import moxy.InjectViewState
import reviewmodels.ReviewFilterType
import reviewmodels.ReviewPaginator
import schedulers.SchedulerProvider

@InjectViewState
class ExecutorReviewsPresenter(
    profileInfoInteractor: ProfileInfoInteractor,
    profileInteractor: ProfileInteractor,
    reviewsInteractor: ReviewsInteractor,
    schedulerProvider: SchedulerProvider,
    connectivityObserver: ConnectivityObserver
) : BaseReviewsPresenter<ReviewsExecutorView>(profileInfoInteractor, profileInteractor, reviewsInteractor, schedulerProvider, connectivityObserver) {

    override fun createRequestParams() = ReviewsRequestParams.EXECUTOR

    override fun refreshReviews() {
        viewState.showReviews(
            reviews,
            ReviewPaginator(pageSize),
            ReviewFilterType(profile?.rating?.executor?.averageRate ?: 0f,
                profile?.rating?.executor?.rates)
        )
    }
}
