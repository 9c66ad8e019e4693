package ratings

/** The same type under the name these callers import. */
typealias ReviewFilter = reviewmodels.ReviewFilter
