// Stand-in for a minified library name: Compose foundation's ScrollableNode under androidx.compose.foundation.gestures.J0:
// m0() its coroutine scope, n its state, Y its bring-into-view responder (ContentInViewNode: s the coordinates, u
// whether a remeasure is pending, t whether the focused child is being kept visible, v the container size packed as
// width high / height low, B0() the focused child's bounds, C0(bounds, size) whether they are fully visible, D0()
// starts scrolling them into view), onFling what a fling hands its velocity to.
package androidx.compose.foundation.gestures

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope

abstract class J0 : Modifier.Node() {
    @JvmField var n: Any? = null
    @JvmField val Y: Responder = Responder()
    var onFling: ((Float, Float) -> Unit)? = null

    fun m0(): CoroutineScope = coroutineScope

    class Responder {
        @JvmField var s: LayoutCoordinates? = null
        @JvmField var u: Boolean = false
        @JvmField var t: Boolean = false
        @JvmField var v: Long = 0L
        var focusedBounds: Rect? = null
        var scrollRequested: Boolean = false
            private set

        fun B0(): Rect? = focusedBounds

        fun C0(bounds: Rect, size: Long): Boolean {
            val width = (size shr 32).toInt()
            val height = (size and 0xffffffffL).toInt()
            return bounds.left >= 0f && bounds.top >= 0f && bounds.right <= width && bounds.bottom <= height
        }

        fun D0() {
            scrollRequested = true
        }
    }
}
