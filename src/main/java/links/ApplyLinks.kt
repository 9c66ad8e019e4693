package links

import android.widget.TextView
import linktext.LinkTextUtils

/** Puts [input] into this TextView as a link calling [action] (the XML social screens' site rules; not in the tree). */
fun TextView.applyLinks(input: String, customUnderline: Boolean, action: () -> Unit) =
    LinkTextUtils.setClickableText(this, input, customUnderline, action)
