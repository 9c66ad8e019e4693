// Stand-in for a minified library name: Compose's Constraints under u0.a_2, here packed as the maximum width in the high
// 32 bits and the maximum height in the low 32; g(packed) is the maximum height.
package u0

class a_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun g(packed: Long): Float = (packed and 0xffffffffL).toInt().toFloat()
    }
}
