// Stand-in for a minified library name: Compose foundation's text cursor handle state under
// androidx.compose.foundation.text.selection.o_2: a() the cursor handle's position (an Offset packed in a Long).
package androidx.compose.foundation.text.selection

open class o_2(private val position: () -> Long) {
    fun a(): Long = position()
}
