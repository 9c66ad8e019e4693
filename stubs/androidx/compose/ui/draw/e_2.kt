// Stand-in for a minified library name: Compose UI's CacheDrawScope under androidx.compose.ui.draw.e_2: a() its
// density, a the draw scope it caches for (its size e() as float bits, width high and height low, and layout
// direction), b(block) the content drawing it keeps.
package androidx.compose.ui.draw

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class e_2(@JvmField val a: Scope, override val density: Float, override val fontScale: Float = 1.0F) : Density {
    var onDraw: ((Any?) -> Any?)? = null
        private set

    fun a(): Float = density

    fun b(block: (Any?) -> Any?) {
        onDraw = block
    }

    class Scope(private val size: Long, val layoutDirection: LayoutDirection) {
        fun e(): Long = size
    }
}
