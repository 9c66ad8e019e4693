package reviewsparams

/** The same type under the name these callers import. */
typealias ReviewFilterType = reviewmodels.ReviewFilterType
