/*
 * A FrameLayout that must hold exactly one child and feeds its touch stream to a ParcelNode built
 * with a DraggableLayoutCallback for this layout. Interception and touch handling are delegated to
 * that object, and computeScroll keeps requesting animation frames while its continueSettling
 * returns true. onSizeChanged sets the public drag distances from the current height.
 */
package by.dorrinix.sm.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.controls.DraggableLayoutCallback
import dragging.ParcelNode

class DraggableLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var view: View
    var dragRange: Int = 0
    var dragRangeInteractionThreshold: Int = 0
    var dragRangeHidingThreshold: Int = 0
    var dragHelper: ParcelNode

    init {
        dragHelper = ParcelNode(this.context, this, DraggableLayoutCallback(this))
        dragHelper.touchSlop = (1f * dragHelper.touchSlop).toInt()
    }

    private fun getViewInside(): View {
        checkForViewInside()
        return getChildAt(0)
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling()) {
            postInvalidateOnAnimation()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Events the drag helper cannot handle are ignored
        return try {
            // The event is intercepted when either ParcelNode or FrameLayout's default asks for
            // it; the two caught exception types make it count as not intercepted.
            dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev)
        } catch (ex: ArrayIndexOutOfBoundsException) {
            false
        } catch (ex: IllegalArgumentException) {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            dragHelper.processTouchEvent(event)
            // Returning true keeps the rest of the gesture coming to this view.
            true
        } catch (ex: ArrayIndexOutOfBoundsException) {
            false
        } catch (ex: IllegalArgumentException) {
            false
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        view = getViewInside()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        dragRange = height
        // The range is the full height; for example, height 1000 gives a 30px interaction
        // threshold and a 500px hiding threshold.
        dragRangeInteractionThreshold = (height * 0.03f).toInt()
        dragRangeHidingThreshold = (height * 0.5f).toInt()
    }

    private fun checkForViewInside() {
        // Any child count other than one throws, and onLayout runs this check on every layout
        // pass.
        if (childCount < 1 || childCount > 1) {
            throw IllegalStateException("This view group supposed to have only a single child view.")
        }
    }
}
