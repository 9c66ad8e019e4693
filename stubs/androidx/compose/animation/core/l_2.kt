// Stand-in for a minified library name: Compose animation's AnimationScope under androidx.compose.animation.core.l_2: e
// the current value, f the current velocity vector.
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class l_2(initial: Any?, @JvmField var f: Any?) {
    @JvmField val e: MutableState<Any?> = mutableStateOf(initial)
}
