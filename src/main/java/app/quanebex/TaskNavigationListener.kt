package app.quanebex

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A screen (or its presenter) that lists tasks, proposals or respond sections and hands their
 * clicks on: adapters, click listeners and the pull-to-refresh layout take it as their listener.
 * A screen without its own refresh keeps the pull gesture as a no-op.
 */
interface TaskNavigationListener : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
    }
}
