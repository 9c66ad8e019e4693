package links

import android.widget.TextView

/**
 * Puts [source] (a text with `<a href="...">` links) into this TextView through [TextLinkHelper.applyLink]: each link
 * reports its address to [onClick] instead of opening it.
 */
fun TextView.setLinkText(source: String, isExternal: Boolean, onClick: (String) -> Unit) {
    TextLinkHelper.applyLink(this, source, isExternal, onClick)
}
