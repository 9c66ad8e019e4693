// Stand-in for a library class Compose keeps internal: foundation's DragGestureNode under the minified name
// androidx.compose.foundation.gestures.K_2, with what its pointer handlers (gestures.A_2 kind 0 at the drag's start,
// C_2 kind 0 on each move) read: r whether a pointer change may start a drag, w whether the node listens for drag
// events, u the channel of drag events (made at the first drag), x the node's own movement during the drag (an Offset
// packed as float bits, x high, y low), m0() its coroutine scope. gestures.J is its event loop: each event goes to
// onDragEvent.
package androidx.compose.foundation.gestures

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.i_2

abstract class K_2(@JvmField var r: (PointerInputChange) -> Boolean) : Modifier.Node() {
    @JvmField var w: Boolean = false
    @JvmField var u: i_2<Any?>? = null
    @JvmField var x: Long = 0L

    fun m0(): CoroutineScope = coroutineScope

    /** One drag event: gestures.r_2 (started), q_2 (moved). */
    abstract suspend fun onDragEvent(event: Any?)
}
