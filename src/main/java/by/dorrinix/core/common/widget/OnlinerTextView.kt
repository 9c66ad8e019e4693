/*
 * Text view that reads four compound drawables from its own styleable attributes and places them
 * left, top, right and bottom of the text at their intrinsic sizes.
 */
package by.dorrinix.core.common.widget

import android.content.Context
import android.util.AttributeSet
import by.dorrinix.sm.R
import compat.CompatTextView

open class OnlinerTextView : CompatTextView {

    /**
     * Layout inflation uses this two-argument constructor, so the styled drawables are applied as
     * soon as the parent has set up the view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyledDrawables(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attrs,
        defStyleAttrs
    )

    /**
     * A null attribute set leaves the drawables untouched; any side whose attribute is absent gets
     * a null drawable, which clears that side.
     */
    fun applyStyledDrawables(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OnlinerTextView)
            val left = typedArray.getDrawable(R.styleable.OnlinerTextView_drawableLeftCompatSrc)
            val top = typedArray.getDrawable(R.styleable.OnlinerTextView_drawableTopCompatSrc)
            val right = typedArray.getDrawable(R.styleable.OnlinerTextView_drawableRightCompatSrc)
            val bottom =
                typedArray.getDrawable(R.styleable.OnlinerTextView_drawableBottomCompatSrc)
            setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
            // Recycle only after all four drawables are read, because the typed array must not be
            // used afterwards.
            typedArray.recycle()
        }
    }
}
