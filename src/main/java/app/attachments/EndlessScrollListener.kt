package app.attachments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks [presenter] for the next page when the list, scrolled down, shows one of its last
 * [VISIBLE_THRESHOLD] items. The screens remove it from [recyclerView] when their view goes.
 */
open class EndlessScrollListener(
    val recyclerView: RecyclerView,
    private val presenter: ReviewsPresenterContract
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a downward scroll can reach the end of the list.
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val itemCount = layoutManager.itemCount
        if (lastVisible >= itemCount - VISIBLE_THRESHOLD && !presenter.isLastPage() && presenter.canLoadMore()) {
            presenter.loadMore()
        }
    }

    companion object {
        /** How many items before the end the next page is asked for. */
        const val VISIBLE_THRESHOLD = 5
    }
}
