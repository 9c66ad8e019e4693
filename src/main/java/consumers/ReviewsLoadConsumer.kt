package consumers

import app.reviews.ProfileWithReviews
import app.reviews.ReviewsBaseView
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.feature.profile.reviews.BaseReviewsPresenter
import io.reactivex.rxjava3.functions.Consumer

/**
 * The first page of a review list with its profile, as BaseReviewsPresenter.loadReviews receives it ([kind] 1): the
 * profile, the page, the total and the reviews replace what the presenter holds and the list is shown again
 * (refreshReviews, with the rating of the list's role); a failure is shown and leaves the first page pending
 * (isFirstPagePending), so it loads again once the network is back. The loading marker changes nothing.
 */
class ReviewsLoadConsumer(
    val isRefreshing: Boolean,
    val presenter: BaseReviewsPresenter<*>,
    val kind: Int,
) : Consumer<Any> {

    override fun accept(result: Any) {
        when (result) {
            is NetworkSuccess<*> -> {
                val data = result.body as ProfileWithReviews
                presenter.profile = data.profile
                presenter.page = data.reviewsList.page
                presenter.pageSize = data.reviewsList.total
                presenter.reviews.clear()
                presenter.reviews.addAll(data.reviewsList.reviewsList)
                presenter.refreshReviews()
            }
            is ErrorResult<*> -> {
                presenter.isFirstPagePending = true
                (presenter.getViewState() as ReviewsBaseView).showError(result.error)
            }
        }
    }
}
