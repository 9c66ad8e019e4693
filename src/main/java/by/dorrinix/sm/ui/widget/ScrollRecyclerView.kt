/*
 * A RecyclerView whose touch input can be switched off. While scrollEnabled is false, every touch
 * event is consumed before dispatch, which blocks both scrolling and taps on child items.
 */
package by.dorrinix.sm.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class ScrollRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    var scrollEnabled: Boolean = true

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!scrollEnabled) {
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    fun setScrollEnable(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }

}
