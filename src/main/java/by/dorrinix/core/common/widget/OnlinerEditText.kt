/*
 * Edit text that takes its four compound drawables from the OnlinerEditText styleable and opts out
 * of autofill.
 */
package by.dorrinix.core.common.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import by.dorrinix.sm.R

open class OnlinerEditText(
        context: Context,
        attrs: AttributeSet
) : TextInputEditTextAutofill(context, attrs) {
    init {
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.OnlinerEditText
        )
        val end = typedArray.getDrawable(2)
        val start = typedArray.getDrawable(1)
        val top = typedArray.getDrawable(3)
        val bottom = typedArray.getDrawable(0)
        // Drawables are passed in start, top, end, bottom order, and a missing attribute leaves
        // that side empty.
        setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
        typedArray.recycle()
    }

    /**
     * AUTOFILL_TYPE_NONE tells the platform autofill, available from API 26, that this field
     * offers no value to fill.
     */
    @TargetApi(Build.VERSION_CODES.O)
    override fun getAutofillType(): Int = View.AUTOFILL_TYPE_NONE
}
