package rating

/** The same type under the name these callers import. */
typealias ReviewPaginator = reviewmodels.ReviewPaginator
