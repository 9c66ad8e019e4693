/*
 * Moves a DraggableLayout's content view up or down and closes the hosting activity once it is
 * dragged fully out. The clamping callback e limits each move and records the direction. C turns
 * the position into dragOffset and fades the background, and D uses both to settle the view at
 * rest or at the far end on release. B finishes the activity when a drag ends at the full range,
 * so it relies on the offset reported before the state change.
 */
package app.controls

import android.app.Activity
import android.view.View
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.DraggableLayout
import kotlin.math.abs
import o7.d_2

class DraggableLayoutCallback(private val draggableLayout: DraggableLayout) : d_2() {

    /**
     * Last reported drag state; states 1 and 2 count as dragging and 0 as idle.
     */
    private var dragState = 0
    /**
     * Absolute distance of the view's top from its rest position, kept by C from the clamped
     * positions e returns.
     */
    private var dragOffset = 0
    /**
     * Set by e on every move past the interaction threshold and read by D to pick the settling
     * target.
     */
    private var direction = DragDirection.FROM_TOP_TO_BOTTOM

    // Drag state changed: closes the activity once the view was dragged out completely
    override fun B(state: Int) {
        if (state == dragState) return

        // Finishing is checked only on a change from a dragging state to idle; any other change
        // just records the new state.
        if (!isDragging(dragState) || !isIdle(state)) {
            dragState = state
            return
        }

        // Only a drag that ended exactly at dragRange closes the activity, which exits with
        // slide_down and no enter animation.
        if (dragOffset == draggableLayout.dragRange && draggableLayout.context is Activity) {

            val activity = draggableLayout.context as Activity

            activity.finish()
            activity.overridePendingTransition(
                0,
                R.anim.slide_down
            )
        }

        dragState = state
    }

    // View position changed: fades the background with the drag progress
    override fun C(view: View, left: Int, top: Int) {
        dragOffset = abs(top)

        // E.g. dragRange 1000 and top -400 give progress 0.4 and background alpha 153; offsets
        // past the range stay at full progress and alpha 0.
        val progress = (dragOffset.toFloat() / draggableLayout.dragRange).coerceAtMost(1f)

        // Past 3% progress the window is switched to a stable, fullscreen layout that also extends
        // behind the navigation bar.
        if (progress > THRESHOLD_START_COLOR_TRANSITION && draggableLayout.context is Activity) {

            val activity = draggableLayout.context as Activity
            val decorView = activity.window.decorView

            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        draggableLayout.background?.alpha = ((1 - progress) * 255).toInt()
    }

    // View released: settles either fully dragged out or back to the start
    override fun D(view: View, xvel: Float, yvel: Float) {

        // A view already at rest or fully dragged out needs no settling.
        if (dragOffset == 0 || dragOffset == draggableLayout.dragRange) return

        // A mostly vertical fling faster than 2000, whose content is already at its edge on the
        // dragging side, always goes to the far end; otherwise the far end is chosen only once
        // dragOffset reaches dragRangeHidingThreshold.
        val shouldSettleTop =

            if (abs(yvel) > abs(xvel) && abs(yvel) > AUTO_DRAG_STOP_THRESHOLD
                && if (direction == DragDirection.FROM_TOP_TO_BOTTOM) {
                    !draggableLayout.view.canScrollVertically(Int.MIN_VALUE)
                } else !draggableLayout.view.canScrollVertically(Int.MAX_VALUE)
            ) {
                true

            } else dragOffset >= draggableLayout.dragRangeHidingThreshold

        // The far end is dragRange for downward drags and -dragRange for upward ones; 0 returns
        // the view to rest.
        val top = when (direction) {

            DragDirection.FROM_TOP_TO_BOTTOM -> {
                if (shouldSettleTop) draggableLayout.dragRange else 0
            }

            DragDirection.FROM_BOTTOM_TO_TOP -> {
                if (shouldSettleTop) - draggableLayout.dragRange else 0
            }
        }

        // A true result posts an invalidate for the next animation frame; false does nothing.
        when (draggableLayout.dragHelper.q(0, top)) {
            true -> draggableLayout.postInvalidateOnAnimation()
            false -> Unit
        }
    }

    // Only the layout's content view can be captured
    override fun H(potentialView: View, pointerId: Int): Boolean {
        return potentialView == draggableLayout.view
    }

    // Vertical drag range
    override fun s(view: View): Int {
        return draggableLayout.dragRange
    }

    // Clamps the vertical position and remembers the drag direction
    override fun e(view: View, top: Int): Int {
        val topBound = 0
        val bottomBound = draggableLayout.dragRange

        // Moves smaller than dragRangeInteractionThreshold keep the view at 0 and leave direction
        // unchanged.
        if (abs(top) < draggableLayout.dragRangeInteractionThreshold) {

            return topBound
        }

        direction = if (top < 0) DragDirection.FROM_BOTTOM_TO_TOP else DragDirection.FROM_TOP_TO_BOTTOM

        return when (direction) {

            // Downward moves are followed only while the content is scrolled to its top and are
            // clamped to paddingTop..dragRange; e.g. paddingTop 0 and range 800 turn 900 into 800.
            DragDirection.FROM_TOP_TO_BOTTOM ->

                if (!draggableLayout.view.canScrollVertically(Int.MIN_VALUE) && top > 0) {
                    top.coerceAtLeast(draggableLayout.paddingTop).coerceAtMost(bottomBound)
                } else {
                    topBound
                }

            // Upward moves need the content scrolled to its bottom and are clamped to
            // -dragRange..paddingTop.
            DragDirection.FROM_BOTTOM_TO_TOP ->

                if (!draggableLayout.view.canScrollVertically(Int.MAX_VALUE) && top < 0) {
                    top.coerceAtLeast(0 - draggableLayout.dragRange)
                        .coerceAtMost(draggableLayout.paddingTop)
                } else {
                    topBound
                }
        }
    }

    private fun isDragging(state: Int): Boolean {
        return state == 1 || state == 2
    }

    private fun isIdle(state: Int): Boolean = state == 0

    private companion object {
        /**
         * Fraction of dragRange past which C changes the window's system UI flags.
         */
        const val THRESHOLD_START_COLOR_TRANSITION = 0.03f
        /**
         * Minimum absolute vertical speed for D to send the view to the far end regardless of
         * distance.
         */
        const val AUTO_DRAG_STOP_THRESHOLD = 2000.0
    }
}
