// Stand-in for a minified library name: Compose foundation's background node under androidx.compose.foundation.z_2: p
// its shape (a(size, layoutDirection, density) makes the outline) and u the last outline.
package androidx.compose.foundation

import androidx.compose.ui.unit.LayoutDirection

class z_2(@JvmField val p: OutlineShape) {
    @JvmField var u: Any? = null

    /** The shape as the node calls it: size packed as float bits (width high, height low). */
    fun interface OutlineShape {
        fun a(size: Long, layoutDirection: LayoutDirection, density: Any?): Any?
    }
}
