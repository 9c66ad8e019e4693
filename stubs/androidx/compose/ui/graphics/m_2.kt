// Stand-in for a minified library name: Compose UI's Path under androidx.compose.ui.graphics.m_2, a thin wrapper over a
// real Path: a() makes an empty one, b(first, second, operation) sets this path to the two combined (0 difference,
// 1 intersect, 2 union, 3 xor, 4 reverse difference).
package androidx.compose.ui.graphics

class m_2 private constructor(@JvmField val path: Path) {
    fun b(first: m_2, second: m_2, operation: Int): Boolean = path.op(
        first.path,
        second.path,
        when (operation) {
            0 -> PathOperation.Difference
            1 -> PathOperation.Intersect
            2 -> PathOperation.Union
            3 -> PathOperation.Xor
            else -> PathOperation.ReverseDifference
        },
    )

    companion object {
        @JvmStatic
        fun a(): m_2 = m_2(Path())
    }
}
