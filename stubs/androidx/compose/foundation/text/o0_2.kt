// Stand-in for a minified library name: Compose foundation's TextAnnotatorScope under
// androidx.compose.foundation.text.o0_2: a builder over the text whose result is b.
package androidx.compose.foundation.text

import androidx.compose.ui.text.AnnotatedString

class o0_2(initial: AnnotatedString?) {
    @JvmField var b: AnnotatedString? = initial
}
