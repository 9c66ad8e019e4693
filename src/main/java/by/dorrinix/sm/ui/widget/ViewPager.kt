/*
 * A ViewPager that catches ArrayIndexOutOfBoundsException and IllegalArgumentException from the
 * base touch handling and reports the event as not handled, instead of letting them propagate.
 */
package by.dorrinix.sm.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class ViewPager(context: Context, attributeSet: AttributeSet): androidx.viewpager.widget.ViewPager(context, attributeSet) {
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(event)
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Returning false here leaves the gesture with the child views.
            return false
        } catch (e: IllegalArgumentException) {
            return false
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            return super.onTouchEvent(event)
        } catch (e: ArrayIndexOutOfBoundsException) {
            return false
        } catch (e: IllegalArgumentException) {
            return false
        }
    }
}
