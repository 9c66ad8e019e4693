/*
 * Adapts RecyclerView scroll callbacks to one of several targets, chosen by kind and cast from
 * target. Kind 0 recomputes scrollbar need and thumb geometry on an AccountsUpdateHandler and
 * moves it between states. Kind 1 hides the keyboard on a strong vertical scroll. The remaining
 * kinds drive an extended FAB: onScrolled collapses it and records the scroll direction, and
 * onScrollStateChanged reads that direction to expand it once scrolling stops. The two FAB
 * callbacks therefore share the scroll state stored on the button.
 */
package app.support

import androidx.recyclerview.widget.RecyclerView
import app.controls.ScrollState
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import by.dorrinix.sm.ui.widget.OnlinerExtendedFabButton
import app.util3.CommonUtils

/**
 * The type of target must match what kind expects, or the casts throw.
 */
class ScrollListener(val kind: Int, val target: Any?) : BaseScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            2 -> {
                val fab = target as OnlinerExtendedFabButton
                // Only kind 2 reacts to state changes. The FAB expands once the list is idle and
                // the last direction recorded by onScrolled was up.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (fab.getScrollState() == ScrollState.SCROLL_UP) {
                        fab.expand()
                    }
                }
            }
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                val scroller = target as AccountsUpdateHandler
                val computeHorizontalScrollOffset = view.computeHorizontalScrollOffset()
                val computeVerticalScrollOffset = view.computeVerticalScrollOffset()
                val minRange = scroller.scrollbarMinRange
                val computeVerticalScrollRange = scroller.recyclerView.computeVerticalScrollRange()
                val height = scroller.viewHeight
                // A scrollbar is needed only when the content exceeds the view and the view is at
                // least minRange. For example, a range of 3000, a height of 1000 and a minRange of
                // 200 need one.
                val needVertical = computeVerticalScrollRange - height > 0 && height >= minRange
                scroller.needVerticalScrollbar = needVertical
                val computeHorizontalScrollRange = scroller.recyclerView.computeHorizontalScrollRange()
                val width = scroller.viewWidth
                val needHorizontal = computeHorizontalScrollRange - width > 0 && width >= minRange
                scroller.needHorizontalScrollbar = needHorizontal
                if (needVertical || needHorizontal) {
                    if (scroller.needVerticalScrollbar) {
                        val fraction = height.toFloat()
                        // The center is (offset + height / 2) * height / range. With offset 500,
                        // height 1000 and range 3000, (500 + 500) * 1000 / 3000 gives 333. The
                        // thumb height is min(1000, 1000 * 1000 / 3000), which is 333.
                        scroller.verticalThumbCenter = ((computeVerticalScrollOffset + fraction / 2.0f) * fraction / computeVerticalScrollRange.toFloat()).toInt()
                        scroller.verticalThumbHeight = Math.min(
                            height,
                            height * height / computeVerticalScrollRange
                        )
                    }
                    if (scroller.needHorizontalScrollbar) {
                        val fraction2 = width.toFloat()
                        scroller.horizontalThumbCenter = ((computeHorizontalScrollOffset + fraction2 / 2.0f) * fraction2 / computeHorizontalScrollRange.toFloat()).toInt()
                        scroller.horizontalThumbWidth = Math.min(
                            width,
                            width * width / computeHorizontalScrollRange
                        )
                    }
                    // States 0 and 1 become 1, and any other state is left as it is.
                    val state = scroller.state
                    if (state == 0 || state == 1) {
                        scroller.updateState(1)
                        return
                    }
                    return
                }
                // When neither bar is needed, the state resets to 0 unless it is already 0.
                if (scroller.state != 0) {
                    scroller.updateState(0)
                }
            }
            1 -> {
                val activity = target as BuyRespondsActivity
                // dy is in pixels. Only moves of more than 10 hide the keyboard and move focus to
                // dragLayout; smaller jitters are ignored.
                if (Math.abs(dy) > 10) {
                    CommonUtils.hideKeyboard(activity)
                    activity.dragLayout.requestFocus()
                }
            }
            else -> {
                val fab = target as OnlinerExtendedFabButton
                // A downward scroll collapses an expanded FAB. An upward scroll only records the
                // direction, and onScrollStateChanged does the expansion.
                if (dy > 0 && fab.expanded) {
                    fab.setScrollState(ScrollState.SCROLL_DOWN)
                    fab.collapse()
                } else if (dy < 0 && !fab.expanded) {
                    fab.setScrollState(ScrollState.SCROLL_UP)
                }
            }
        }
    }
}
