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
}
