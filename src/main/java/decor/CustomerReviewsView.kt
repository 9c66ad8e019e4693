package decor

import app.reviews.ReviewFilterOption

/**
 * Told which review order the user picked in the order list.
 */
interface CustomerReviewsView {
    fun onSortOption(orderReview: ReviewFilterOption)
}
