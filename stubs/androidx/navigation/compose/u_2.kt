// Stand-in for a minified library name: the coroutine Navigation Compose's NavHost launches while a back gesture runs,
// under androidx.navigation.compose.u_2(fraction, transitionState, entry, completion): it seeks the transition
// (animation.core.g0) toward the entry by the gesture's fraction.
package androidx.navigation.compose

import androidx.compose.animation.core.g0
import kotlinx.coroutines.CoroutineScope

fun u_2(fraction: Float, state: g0, entry: x1.i_2, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend CoroutineScope.() -> Unit = {
    state.seekTo(fraction, entry.entry)
}
