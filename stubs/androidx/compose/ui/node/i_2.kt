// Stand-in for a minified library name: Compose UI's CompositionLocalConsumerModifierNode helpers under
// androidx.compose.ui.node.i_2: i(node, local) is the node's currentValueOf(local), a thin adapter over the real call.
package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocal

object i_2 {
    @JvmStatic
    fun i(node: Any?, local: Any?): Any? =
        (node as CompositionLocalConsumerModifierNode).currentValueOf(local as CompositionLocal<*>)
}
