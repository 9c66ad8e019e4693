package reviewsbase

/**
 * What a reviews list shows: progress while loading, the reviews, or the empty placeholder.
 */
enum class ReviewsState {
    LOADING,
    EXIST,
    EMPTY
}
