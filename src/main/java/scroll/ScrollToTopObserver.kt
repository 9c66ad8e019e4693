package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Watches a list's adapter and brings the list back to its top when rows arrive at the top, so a
 * new first page (a refresh, another filter) is seen from its first row. [position] is the row
 * count from the top that counts as "at the top".
 */
class ScrollToTopObserver(val recyclerView: RecyclerView, val position: Int) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart < position) {
            recyclerView.scrollToPosition(0)
        }
    }
}
