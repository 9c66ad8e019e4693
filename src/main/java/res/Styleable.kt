package res

import by.dorrinix.sm.R

/** The attribute sets the app's custom views read from their XML (R.styleable under the name they import). */
object Styleable {

    /** ExpandableTextView's attributes, in index order: the ellipsis text, the original text. */
    @JvmField
    val ExpandableTextView: IntArray = R.styleable.ExpandableTextView
}
