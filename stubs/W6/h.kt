// Stand-in: Coil 3's Size (coil3.size.Size) under the minified name W6.h, a thin wrapper of the real
// Size: a and b are its width and height, c is Size.ORIGINAL (the image's own size).
package W6

import coil3.size.Dimension
import coil3.size.Size

class h(val size: Size) {
    val a: Dimension get() = size.width
    val b: Dimension get() = size.height

    override fun equals(other: Any?): Boolean = other is h && other.size == size

    override fun hashCode(): Int = size.hashCode()

    companion object {
        @JvmField
        val c = h(Size.ORIGINAL)
    }
}
