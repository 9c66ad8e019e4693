// Stand-in: RecyclerView's FastScroller (package-private there) under the invented name app.support.AccountsUpdateHandler,
// as a small working class holding what the scroll listener's kind 0 computes: whether each scrollbar is needed (for
// views at least scrollbarMinRange long), the thumbs' centres and lengths, and the scroller's state (0 hidden,
// 1 visible), which updateState changes and redraws.
package app.support

import androidx.recyclerview.widget.RecyclerView

class AccountsUpdateHandler(@JvmField val recyclerView: RecyclerView, @JvmField val scrollbarMinRange: Int) {
    @JvmField var viewHeight: Int = 0
    @JvmField var viewWidth: Int = 0
    @JvmField var needVerticalScrollbar: Boolean = false
    @JvmField var needHorizontalScrollbar: Boolean = false
    @JvmField var verticalThumbCenter: Int = 0
    @JvmField var verticalThumbHeight: Int = 0
    @JvmField var horizontalThumbCenter: Int = 0
    @JvmField var horizontalThumbWidth: Int = 0
    @JvmField var state: Int = 0

    fun updateState(state: Int) {
        this.state = state
        recyclerView.invalidate()
    }
}
