// Stand-in for the Hauler drag-to-dismiss library (app.futured.hauler) under the package the app names:
// a layout whose single child the user can drag up or down; released past a quarter of the layout's
// height, the child leaves and the dismiss listener is told, otherwise it settles back in place.
// A small working class over androidx's ViewDragHelper.
package app.syterio.hauler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

class HaulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onDragDismissedListener: OnDragDismissedListener? = null
    private var dismissed = false

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean = !dismissed && child.parent === this@HaulerView

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            top.coerceIn(-height, height)

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = child.left

        override fun getViewVerticalDragRange(child: View): Int = height

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val offset = releasedChild.top
            if (abs(offset) > height / DISMISS_FRACTION) {
                dismissed = true
                val direction = if (offset < 0) DragDirection.UP else DragDirection.DOWN
                dragHelper.settleCapturedViewAt(releasedChild.left, if (offset < 0) -height else height)
                invalidate()
                onDragDismissedListener?.onDismissed(direction)
            } else {
                dragHelper.settleCapturedViewAt(releasedChild.left, 0)
                invalidate()
            }
        }
    })

    fun setOnDragDismissedListener(listener: OnDragDismissedListener?) {
        onDragDismissedListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }

    private companion object {
        const val DISMISS_FRACTION = 4
    }
}
