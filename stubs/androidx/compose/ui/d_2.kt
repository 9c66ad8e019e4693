// Stand-in for a minified library name: Compose's Alignment under androidx.compose.ui.d_2, a thin wrapper: a(size,
// space, layoutDirection) is align, with sizes and the result packed in Longs (x or width high 32 bits, y or height
// low 32).
package androidx.compose.ui

import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class d_2(val alignment: Alignment) {
    fun a(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        val offset = alignment.align(unpack(size), unpack(space), layoutDirection)
        return (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xffffffffL)
    }

    private fun unpack(packed: Long): IntSize = IntSize((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
}
