// Stand-in for a minified library name: a Compose foundation text callback of no argument under
// androidx.compose.foundation.text.i0_2.
package androidx.compose.foundation.text

fun interface i0_2 {
    fun invoke(): Any?
}
