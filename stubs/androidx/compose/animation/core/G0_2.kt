// Stand-in for a minified library name: Compose animation's shared duration observer under
// androidx.compose.animation.core.G0_2: b the lazily made snapshot state observer (a snapshots.u_2), a the callback it
// runs when an observed duration changes.
package androidx.compose.animation.core

import androidx.compose.runtime.snapshots.u_2

object G0_2 {
    @JvmField
    val a: (Any?) -> Any? = { it }

    @JvmField
    val b: Lazy<u_2> = lazy { u_2 { it } }
}
