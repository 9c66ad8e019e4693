// Stand-in for a minified library name: Compose's Alignment.Horizontal under androidx.compose.ui.f_2, a thin wrapper:
// a(size, space, layoutDirection) is align.
package androidx.compose.ui

import androidx.compose.ui.unit.LayoutDirection

class f_2(val alignment: Alignment.Horizontal) {
    fun a(size: Int, space: Int, layoutDirection: LayoutDirection): Int = alignment.align(size, space, layoutDirection)
}
