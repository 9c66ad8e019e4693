// Stand-in for a minified library name: the fling suspend lambda of Compose foundation's scrollable node under
// androidx.compose.foundation.gestures.H0_2: it hands the velocity to the node's onFling.
package androidx.compose.foundation.gestures

import kotlinx.coroutines.CoroutineScope

fun H0_2(node: J0, velocityX: Float, velocityY: Float, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend CoroutineScope.() -> Unit = {
    node.onFling?.invoke(velocityX, velocityY)
}
