package paging

import app.attachments.ReviewsPresenterContract

/**
 * The proposals list's presenter as its endless scroll sees it: another page may be asked for once
 * every running request is done, and asking loads the next page.
 */
interface ProposalsPresenterContract : ReviewsPresenterContract {

    /** No page request is running. */
    fun areRequestsDone(): Boolean

    /** Loads the next page. */
    fun refresh()

    override fun canLoadMore(): Boolean = areRequestsDone()

    override fun loadMore() = refresh()
}
