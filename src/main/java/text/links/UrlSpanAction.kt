/*
 * Answers a link click by passing the URL of the wrapped URLSpan to an optional callback, ignoring
 * the clicked annotation.
 */
package text.links

import android.text.style.URLSpan
import modules.LinkAnnotation
import modules.LinkListener

internal class UrlSpanAction(private val onClick: ((String) -> Unit)?, private val span: URLSpan, private val kind: Int) :
    LinkListener {
    override fun onLinkClick(link: LinkAnnotation) {
        // Kind 0 skips a null callback; any other kind applies !! and throws NullPointerException
        // when onClick is null.
        when (kind) {
            0 -> onClick?.invoke(span.getURL())

            else -> onClick!!.invoke(span.getURL())
        }
    }
}
