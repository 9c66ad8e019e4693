// Stand-in for a minified library name: a library feature's on/off state (the Facebook SDK's) under the invented
// name toggles.ToggleState.
package toggles

import java.util.concurrent.atomic.AtomicBoolean

object ToggleState {
    @JvmField
    val enabled = AtomicBoolean(false)
}
