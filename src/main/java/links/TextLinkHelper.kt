package links

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Puts a text with `<a href="...">` links into a TextView, each link reporting its address to a
 * callback instead of opening it.
 */
object TextLinkHelper {

    /** Links of [source] call [onClick] with the tapped view and the link's address. */
    fun setTextWithLink(textView: TextView, source: String, isExternal: Boolean, onClick: (View, String) -> Unit) {
        textView.text = linked(source, isExternal, onClick)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Links of [source] call [onClick] with the link's address. */
    fun applyLink(textView: TextView, source: String, isExternal: Boolean, onClick: (String) -> Unit) {
        textView.text = linked(source, isExternal) { _, link -> onClick(link) }
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Same as [applyLink], for callers that name it so. */
    fun applyLinks(textView: TextView, source: String, isExternal: Boolean, onClick: (String) -> Unit) {
        applyLink(textView, source, isExternal, onClick)
    }

    /** Same as [applyLink], for callers that name it so. */
    fun linkify(textView: TextView, source: String, isExternal: Boolean, onClick: (String) -> Unit) {
        applyLink(textView, source, isExternal, onClick)
    }

    private fun linked(source: String, isExternal: Boolean, onClick: (View, String) -> Unit): CharSequence {
        val spanned = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val builder = SpannableStringBuilder(spanned)
        for (span in builder.getSpans(0, builder.length, URLSpan::class.java)) {
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            builder.removeSpan(span)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(widget, span.url)

                override fun updateDrawState(ds: android.text.TextPaint) {
                    super.updateDrawState(ds)
                    // an external link stays underlined; an inner one reads as plain coloured text
                    ds.isUnderlineText = isExternal
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
