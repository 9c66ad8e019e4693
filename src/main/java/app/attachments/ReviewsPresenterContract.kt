package app.attachments

/**
 * A presenter whose list loads page by page; the list's [EndlessScrollListener] asks it whether another
 * page can be loaded and tells it to load one.
 */
interface ReviewsPresenterContract {

    /** The page loaded last is the final one. */
    fun isLastPage(): Boolean

    /** No page request is running and another page exists. */
    fun canLoadMore(): Boolean

    /** Starts loading the next page. */
    fun loadMore()
}
