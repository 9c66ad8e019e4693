// Stand-in: Compose's GlobalPositionAwareModifierNode (node kind 0x100) under the minified name
// androidx.compose.ui.node.s_2: k0 is onGloballyPositioned with the node's coordinates (i_2.t).
package androidx.compose.ui.node

interface s_2 {
    fun k0(coordinates: Any?)
}
