// Stand-in for a minified library name: Compose foundation's TextLinkScope under androidx.compose.foundation.text.M0_2:
// b the text, c the annotators (each a function of an o0_2 builder) applied to it in order.
package androidx.compose.foundation.text

import androidx.compose.ui.text.AnnotatedString

class M0_2(@JvmField var b: AnnotatedString?) {
    @JvmField val c: MutableList<Any?> = ArrayList()
}
