// Stand-in for a minified library name: Compose's Constraints under u0.a_2, here packed as the maximum width in the high
// 32 bits and the maximum height in the low 32; g(packed) is the maximum height, h the maximum width, i and j the
// minimum height and width (none: 0); a(packed, minWidth, maxWidth, minHeight, maxHeight, defaults) is copy, with the
// maxima only.
package u0

class a_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun g(packed: Long): Float = (packed and 0xffffffffL).toInt().toFloat()

        @JvmStatic
        fun h(packed: Long): Int = (packed ushr 32).toInt()

        @JvmStatic
        fun i(@Suppress("UNUSED_PARAMETER") packed: Long): Int = 0

        @JvmStatic
        fun j(@Suppress("UNUSED_PARAMETER") packed: Long): Int = 0

        @JvmStatic
        fun a(packed: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, defaults: Int): Long =
            (maxWidth.toLong() shl 32) or (maxHeight.toLong() and 0xffffffffL)
    }
}
