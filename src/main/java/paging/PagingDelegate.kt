package paging

import app.attachments.ReviewsPresenterContract

/**
 * The chat's presenter as its endless scroll sees it: another page may be asked for while it is idle (no page or
 * message load running), and asking loads the next page.
 */
interface PagingDelegate : ReviewsPresenterContract {

    /** No load is running and pages remain. */
    fun isIdle(): Boolean

    /** Loads the next page. */
    fun loadNextPage()

    override fun canLoadMore(): Boolean = isIdle()

    override fun loadMore() = loadNextPage()
}
