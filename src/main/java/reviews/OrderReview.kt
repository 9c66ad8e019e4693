package reviews

/** The same type under the name these callers import. */
typealias OrderReview = app.reviews.ReviewFilterOption
