package app.support

/** A customer's statistics on the profile: reviews received (totalCount) and tasks created (negativeCount). */
data class CustomerReviewsData(
    val totalCount: Int,
    val negativeCount: Int,
)
