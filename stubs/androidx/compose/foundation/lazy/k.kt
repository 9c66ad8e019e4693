// Stand-in: a lambda class R8 merged under the minified name androidx.compose.foundation.lazy.k: kind 4 (the one
// called) reads the layout coordinates a state holds (null while it holds none), the anchor a context menu asks for.
package androidx.compose.foundation.lazy

import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates

class k(private val state: State<*>, @JvmField val kind: Int) : () -> LayoutCoordinates? {
    override fun invoke(): LayoutCoordinates? = state.value as? LayoutCoordinates
}
