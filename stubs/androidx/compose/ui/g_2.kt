// Stand-in for a minified library name: Compose's Alignment.Vertical under androidx.compose.ui.g_2, a thin wrapper:
// a(size, space) is align.
package androidx.compose.ui

class g_2(val alignment: Alignment.Vertical) {
    fun a(size: Int, space: Int): Int = alignment.align(size, space)
}
