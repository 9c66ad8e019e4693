// Stand-in for a minified library name: Compose's Offset (boxed) under U.b_2: a the packed value (float bits, x high,
// y low); b, e and f are ==, - and + on packed offsets.
package U

class b_2(@JvmField val a: Long) {
    companion object {
        private fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

        private fun y(packed: Long): Float = Float.fromBits(packed.toInt())

        private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        @JvmStatic
        fun b(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        fun e(first: Long, second: Long): Long = pack(x(first) - x(second), y(first) - y(second))

        @JvmStatic
        fun f(first: Long, second: Long): Long = pack(x(first) + x(second), y(first) + y(second))
    }
}
