/*
 * Feeds an Epoxy list about a customer with a rating header, a total-reviews row, one row per
 * review and an optional error-or-progress footer, in that order. Callers set the listeners, call
 * setReviews for the first page and addReviews for each later page, and switch the footer with
 * showFooter and hideFooter. Each data change calls requestModelBuild, and buildModels rebuilds
 * the whole list from the fields.
 */
package by.dorrinix.sm.ui.base.adapter.profile.reviews

import by.dorrinix.sm.core.backend.entity.services.reviews.Review
import com.airbnb.epoxy.EpoxyController
import app.belsaria.epoxy.ErrorOrProgressModel_
import app.belsaria.epoxy.FooterClickListener
import footer.FooterState
import rating.ReviewFilter
import rating.ReviewPaginator
import reviews.TaskFilterMapper
import reviews.CustomerRatingModel_
import reviews.ReviewAboutCustomerModel_
import reviews.TotalReviewsModel_

class CustomerReviewsController() : EpoxyController() {

    /**
     * Holds every page loaded so far; only setReviews clears it.
     */
    private val reviewList = mutableListOf<Review>()
    private var customerRating: ReviewFilter? = null
    private var totalReviews: ReviewPaginator? = null
    private var onComplainClickListener: TaskFilterMapper? = null
    /**
     * Must be set through setRetryListener before any footer is shown, because buildModels reads
     * it whenever errorOrProgress is non-null.
     */
    private lateinit var onRetryListener: FooterClickListener
    private var errorOrProgress: FooterState? = null

    override fun buildModels() {
        customerRating?.let {
            CustomerRatingModel_().customerRating(customerRating)
                .id("customerRating")
                .addTo(this)
        }
        totalReviews?.let {
            TotalReviewsModel_().totalReview(totalReviews)
                .id("totalReviews")
                .addTo(this)
        }
        reviewList.forEach {
            // Rows are keyed by review id so Epoxy can diff them between builds, so ids must stay
            // distinct across all appended pages.
            ReviewAboutCustomerModel_().id(it.id)
                .review(it)
                .onClickListener(onComplainClickListener)
                .addTo(this) }
        errorOrProgress?.let {
            ErrorOrProgressModel_().id("error")
                .setError(it)
                .onFooterClickListener(onRetryListener)
                .addTo(this)
        }
    }

    fun showFooter(isError: Boolean) {
        errorOrProgress = FooterState(isError, null)
        requestModelBuild()
    }

    fun hideFooter() {
        errorOrProgress = null
        requestModelBuild()
    }

    fun addReviews(reviews: List<Review>) {
        // An empty page returns early and leaves the footer as it was. A non-empty page drops the
        // footer before the reviews are appended.
        if (reviews.isEmpty()) return
        errorOrProgress = null
        reviewList.addAll(reviews)
        requestModelBuild()
    }

    /**
     * The list is replaced (a new order or a reload starts again from the first page); pages go through addReviews.
     */
    fun setReviews(reviews: List<Review>, totalReviews: ReviewPaginator, customerRating: ReviewFilter) {
        this.customerRating = customerRating
        this.totalReviews = totalReviews
        this.reviewList.clear()
        this.reviewList.addAll(reviews)
        requestModelBuild()
    }

    /**
     * Listener setters don't request a rebuild, so the new listener reaches rows only on the next
     * build. Set it before data arrives.
     */
    fun setOnComplainClickListener(onComplainClickListener: TaskFilterMapper) {
        this.onComplainClickListener = onComplainClickListener
    }

    fun setRetryListener(retryListener: FooterClickListener) {
        this.onRetryListener = retryListener
    }

}
