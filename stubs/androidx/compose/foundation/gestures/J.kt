// Stand-in for a minified library name: the event loop a DragGestureNode (gestures.K_2) launches when it starts
// listening, under androidx.compose.foundation.gestures.J(node, completion): it takes the drag events from the node's
// channel in order and hands each to the node; when the channel closes the node listens no more.
package androidx.compose.foundation.gestures

import kotlinx.coroutines.CoroutineScope

fun J(node: K_2, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend CoroutineScope.() -> Unit = {
    val channel = node.u
    if (channel != null) {
        for (event in channel) node.onDragEvent(event)
    }
    node.w = false
}
