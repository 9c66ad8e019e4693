package linktext

import android.widget.TextView
import links.TextLinkHelper

/**
 * Puts a text into a TextView as a link that calls back instead of opening (the account screens' explanations and
 * site rules; not in the tree): its `<a href>` part, or the whole text when it has none. [setClickableText]'s link
 * is underlined only when [lineColored].
 */
object LinkTextUtils {
    fun setLinkText(textView: TextView, text: String, onClick: () -> Unit) = setClickableText(textView, text, true, onClick)

    fun setClickableText(textView: TextView, text: String, lineColored: Boolean, onClick: () -> Unit) {
        val source = if ("<a " in text) text else "<a href=\"\">$text</a>"
        TextLinkHelper.applyLink(textView, source, lineColored) { onClick() }
    }
}
