// Stand-in for a minified library name: the when-mapping class R8 kept for Compose foundation's Handle enum
// (androidx.compose.foundation.text.S_2) under androidx.compose.foundation.text.selection.k0_2: Cursor 1,
// SelectionStart 2, SelectionEnd 3.
package androidx.compose.foundation.text.selection

object k0_2 {
    @JvmField
    val `$SwitchMap$androidx$compose$foundation$text$S_2`: IntArray =
        IntArray(androidx.compose.foundation.text.S_2.entries.size) { it + 1 }
}
