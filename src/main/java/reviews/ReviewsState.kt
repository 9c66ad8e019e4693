package reviews

/** The same type under the name these callers import. */
typealias ReviewsState = reviewsbase.ReviewsState
