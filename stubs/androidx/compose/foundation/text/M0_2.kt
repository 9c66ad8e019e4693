// Stand-in for a minified library name: Compose foundation's TextLinkScope under androidx.compose.foundation.text.M0_2:
// b the text, c the annotators (each a function of an o0_2 builder) applied to it in order, a(changed, composer) its
// links' composable content.
package androidx.compose.foundation.text

import androidx.compose.ui.text.AnnotatedString

class M0_2(@JvmField var b: AnnotatedString?) {
    @JvmField val c: MutableList<Any?> = ArrayList()

    /** The links' composable content. */
    var content: ((androidx.compose.runtime.m_2, Int) -> Unit)? = null

    /** Runs the links' content again with the composer (a restart of the composable). */
    fun a(changed: Int, composer: androidx.compose.runtime.m_2) {
        content?.invoke(composer, changed)
    }

    /** The links' content again, keyed by [keys] (only R.ContentLambda's kind 4 calls it; nothing selects that kind). */
    fun b(keys: Array<Any?>, block: Mb.l_2, composer: androidx.compose.runtime.m_2, changed: Int) {
        a(changed, composer)
    }
}
