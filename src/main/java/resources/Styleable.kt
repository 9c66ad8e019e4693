package resources

import by.dorrinix.sm.R

/**
 * The attribute sets the app's custom views read from their XML (R.styleable under one name).
 */
object Styleable {

    /**
     * TextInputEditTextAutofill's drawables, in attribute order: bottom, left, right, top.
     */
    @JvmField
    val AUTOFILL: IntArray = R.styleable.TextInputEditTextAutofill

    /** PriceEditText's drawables (by.dorrinix.ui.text): the same set, bottom, left, right, top. */
    @JvmField
    val PRICE_DRAWABLES: IntArray = R.styleable.TextInputEditTextAutofill

    /** PriceEditText's suffix text and its colour. */
    @JvmField
    val PRICE_TEXT: IntArray = R.styleable.PriceEditText
}
