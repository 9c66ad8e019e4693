/*
 * Feeds an Epoxy list about an executor with an executor rating header, a total-reviews row, one
 * row per review and an optional error-or-progress footer, in that order. setReviews replaces the
 * data and addReviews appends later pages. showFooter and hideFooter toggle the footer, and every
 * data change requests a rebuild, so buildModels always reflects the current fields.
 */
package by.dorrinix.sm.ui.base.adapter.profile.reviews

import by.dorrinix.sm.core.backend.entity.services.reviews.Review
import com.airbnb.epoxy.EpoxyController
import app.belsaria.epoxy.ErrorOrProgressModel_
import app.belsaria.epoxy.FooterClickListener
import footer.FooterState
import rating.ReviewFilterType
import rating.ReviewPaginator
import reviews.ReviewClickListener
import reviews.ExecutorRatingModel_
import reviews.ReviewAboutExecutorModel_
import reviews.TotalReviewsModel_

class ExecutorReviewsController() : EpoxyController() {

    /**
     * Accumulates all loaded pages until setReviews replaces them.
     */
    private val reviewList = mutableListOf<Review>()
    private var executorRating: ReviewFilterType? = null
    private var totalReviews: ReviewPaginator? = null
    private var onComplainClickListener: ReviewClickListener? = null
    private var errorOrProgress: FooterState? = null
    /**
     * Needs setOnRetryListener to be called before a footer appears, as buildModels passes it to
     * the footer model.
     */
    private lateinit var onRetryListener: FooterClickListener

    override fun buildModels() {
        executorRating?.let {
            ExecutorRatingModel_().entity(executorRating)
                .id("executorRating")
                .addTo(this)
        }
        totalReviews?.let {
            TotalReviewsModel_().totalReview(totalReviews)
                .id("totalReviews")
                .addTo(this)
        }
        // Each review model uses the review id as its Epoxy id, which is how rows are matched
        // across rebuilds; duplicate ids across pages would collide.
        reviewList.forEach { ReviewAboutExecutorModel_().id(it.id)
            .entity(it)
            .onClickListener(onComplainClickListener)
            .addTo(this) }
        errorOrProgress?.let {
            ErrorOrProgressModel_().id("errorOrProgress")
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
        // Empty pages change nothing, not even the footer. A non-empty page hides the footer, so
        // the spinner or error disappears once data lands.
        if (reviews.isEmpty()) return
        errorOrProgress = null
        reviewList.addAll(reviews)
        requestModelBuild()
    }

    /**
     * Like the complain listener setter, this does not request a rebuild; the listener is picked
     * up on the next buildModels.
     */
    fun setOnRetryListener(onRetryListener: FooterClickListener) {
        this.onRetryListener = onRetryListener
    }

    fun setReviews(reviews: List<Review>, totalReviews: ReviewPaginator,
                   executorRating: ReviewFilterType) {
        this.executorRating = executorRating
        this.totalReviews = totalReviews
        // The list is replaced (a new order or a reload starts again from the first page); pages go through addReviews.
        this.reviewList.clear()
        this.reviewList.addAll(reviews)
        requestModelBuild()
    }

    /**
     * Устанавливает слушатель нажатия на жалобу
     */
    fun setSendComplainListener(onComplainClickListener: ReviewClickListener) {
        this.onComplainClickListener = onComplainClickListener
    }

}
