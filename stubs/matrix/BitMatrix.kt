// Stand-in for a minified library name: ZXing's BitMatrix (a 2-D grid of on/off modules of a bar code) under the
// invented name matrix.BitMatrix.
package matrix

class BitMatrix(@JvmField val width: Int, @JvmField val height: Int) {
    private val bits = java.util.BitSet(width * height)

    operator fun get(x: Int, y: Int): Boolean = bits[y * width + x]

    fun set(x: Int, y: Int) {
        bits.set(y * width + x)
    }

    fun unset(x: Int, y: Int) {
        bits.clear(y * width + x)
    }
}
