package reviewmodels

/**
 * How many reviews the list holds; the header shows it as a plural.
 */
data class ReviewPaginator(val total: Int)
