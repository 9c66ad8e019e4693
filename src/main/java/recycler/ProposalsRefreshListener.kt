package recycler

import app.quanebex.TaskNavigationListener
import e5.TaskFilterListener

/**
 * The proposals list's own loads: the next page (the footer's and the error view's retry) and the
 * first page again (a pull to refresh).
 */
interface ProposalsRefreshListener : TaskFilterListener, TaskNavigationListener {

    fun loadProposals()

    fun refreshProposals()

    override fun onLoadMore() = loadProposals()

    override fun onRefresh() = refreshProposals()
}
