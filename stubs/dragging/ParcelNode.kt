// Stand-in: androidx.customview's ViewDragHelper under the name DraggableLayout imports (dragging.ParcelNode): a
// wrapper over the real helper for the layout and its callback. touchSlop set anew makes the helper again with the
// sensitivity that gives that slop (ViewDragHelper.create scales its slop by 1 / sensitivity); q is settleCapturedViewAt.
package dragging

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.customview.widget.ViewDragHelper

class ParcelNode(@Suppress("UNUSED_PARAMETER") context: Context, private val parent: ViewGroup, private val callback: ViewDragHelper.Callback) {

    private var helper: ViewDragHelper = ViewDragHelper.create(parent, callback)

    var touchSlop: Int
        get() = helper.touchSlop
        set(value) {
            if (value > 0 && value != helper.touchSlop) {
                helper = ViewDragHelper.create(parent, helper.touchSlop.toFloat() / value, callback)
            }
        }

    fun continueSettling(): Boolean = helper.continueSettling(true)

    fun shouldInterceptTouchEvent(event: MotionEvent): Boolean = helper.shouldInterceptTouchEvent(event)

    fun processTouchEvent(event: MotionEvent) = helper.processTouchEvent(event)

    fun q(finalLeft: Int, finalTop: Int): Boolean = helper.settleCapturedViewAt(finalLeft, finalTop)
}
