/*
 * An autofill-excluded text field whose compound drawables are read from its own styleable
 * attributes at construction.
 */
package by.dorrinix.sm.ui.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import by.dorrinix.sm.R
import by.dorrinix.ui.text.TextInputEditTextAutofill

open class OnlinerEditText(context: Context, attrs: AttributeSet) :
    TextInputEditTextAutofill(context, attrs) {

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.OnlinerEditText)
        val left = array.getDrawable(R.styleable.OnlinerEditText_drawableStart)
        val right = array.getDrawable(R.styleable.OnlinerEditText_drawableEnd)
        val underline = array.getDrawable(R.styleable.OnlinerEditText_drawableBottom)
        val middle = array.getDrawable(R.styleable.OnlinerEditText_drawableLogo)
        // The logo drawable takes the top slot and the underline takes the bottom. An unset
        // attribute gives null, which leaves that side empty.
        setCompoundDrawablesWithIntrinsicBounds(left, middle, right, underline)
        array.recycle()
    }

    @TargetApi(Build.VERSION_CODES.O)
    override fun getAutofillType() = View.AUTOFILL_TYPE_NONE
}
