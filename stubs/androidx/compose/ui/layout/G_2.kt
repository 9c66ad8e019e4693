// Stand-in: Compose's SubcomposeLayout NodeState (internal there) under the minified name
// androidx.compose.ui.layout.G_2, as a small working class: g whether the slot's content is active (a state), c the
// slot's composition (l deactivates it; null before the slot is first composed).
package androidx.compose.ui.layout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class G_2 {
    interface SlotComposition {
        fun l()
    }

    @JvmField var g: MutableState<Any?> = mutableStateOf(true)
    @JvmField var c: SlotComposition? = null
}
