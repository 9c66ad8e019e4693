/*
 * Badge text view that shows a count. Styles come from attrs at construction, and a fixed
 * background, text size, color, padding, size and centering are applied when the view is attached
 * to a window. setCount then sets the text and switches visibility.
 */
package by.dorrinix.sm.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import by.dorrinix.core.common.widget.OnlinerTextView
import by.dorrinix.sm.R
import logging.Logger3
import views.setGone
import views.setVisible
import kotlin.math.roundToInt

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OnlinerTextView(context, attrs, defStyleAttr) {

    init {
        applyStyledDrawables(context, attrs)
    }

    /**
     * Styling waits for attach because layoutParams are in place by then. Any exception is logged
     * rather than thrown.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            setBackgroundResource(R.drawable.bg_gray_0_observer_red_4_radius)
            setTextSize(12f)
            setTextColor(context.getColor(2131100733))
            applyStyle()
        } catch (ex: Exception) {
            Logger3.error(ex)
        }
    }

    private fun applyStyle() {
        setPadding(CounterView.paddingStart, paddingTop, CounterView.paddingEnd, paddingBottom)
        setMinimumWidth(CounterView.minimumWidth)
        gravity = Gravity.CENTER
        // Height is pinned to the badge height while width wraps the text. Centering inside the
        // parent is set only for FrameLayout and LinearLayout params.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.height = badgeHeight
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        if (layoutParams is FrameLayout.LayoutParams) {
            (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        } else if (layoutParams is LinearLayout.LayoutParams) {
            (layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
        }
    }

    fun setCount(count: Int) {
        // Zero and negatives hide the badge, and 1000 or more collapse to "999+". For example, 42
        // shows "42" and 1500 shows "999+".
        if (count > 0) {
            text = if (count >= 1000) {
                "999+"
            } else {
                "$count"
            }
            setVisible()
        } else {
            setGone()
        }
    }

    companion object {
        /**
         * Sizes convert dp with the system density and round to whole pixels. At density 2.75,
         * 19dp becomes 52px and 6dp becomes 17px.
         */
        private val minimumWidth = (19F * Resources.getSystem().displayMetrics.density).roundToInt()
        private val badgeHeight = (Resources.getSystem().displayMetrics.density * 19F).roundToInt()
        private val paddingStart = (Resources.getSystem().displayMetrics.density * 6F).roundToInt()
        private val paddingEnd = (6F * Resources.getSystem().displayMetrics.density).roundToInt()
    }
}
