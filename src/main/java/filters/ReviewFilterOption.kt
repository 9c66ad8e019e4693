package filters

/** The same type under the name these callers import. */
typealias ReviewFilterOption = app.reviews.ReviewFilterOption
