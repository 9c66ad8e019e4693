/*
 * Drives the customer reviews screen. Loading, paging and profile handling sit in
 * BaseReviewsPresenter, and this subclass only picks the CUSTOMER request params and turns the
 * loaded state into one showReviews call. refreshReviews reads reviews, pageSize and profile from
 * the base class and sends them through viewState, which Moxy backs with CustomerReviewsViewState.
 */
package by.dorrinix.sm.feature.profile.reviews.customer

import by.dorrinix.sm.core.interactor.ProfileInfoInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.interactor.ReviewsInteractor
import by.dorrinix.sm.core.interactor.ReviewsRequestParams
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.feature.profile.reviews.BaseReviewsPresenter
import moxy.InjectViewState
import reviewmodels.ReviewFilter
import reviewmodels.ReviewPaginator
import schedulers.SchedulerProvider

@InjectViewState
class CustomerReviewsPresenter(
    profileInfoInteractor: ProfileInfoInteractor,
    profileInteractor: ProfileInteractor,
    reviewsInteractor: ReviewsInteractor,
    schedulerProvider: SchedulerProvider,
    connectivityObserver: ConnectivityObserver
) : BaseReviewsPresenter<CustomerReviewsView>(profileInfoInteractor, profileInteractor, reviewsInteractor, schedulerProvider, connectivityObserver) {

    override fun createRequestParams() = ReviewsRequestParams.CUSTOMER

    override fun refreshReviews() {

        viewState.showReviews(
            reviews,
            ReviewPaginator(pageSize),
            profile?.rating?.ratingCustomer.run {
                // run lets this be null: with no profile, rating or ratingCustomer, the call gets
                // ReviewFilter(0f, null).
                ReviewFilter(
                    this?.averageRate ?: 0f,
                    this?.stars
                )
            }
        )
    }
}
