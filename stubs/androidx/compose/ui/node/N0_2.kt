// Stand-in: Compose's TailModifierNode (internal there) under the minified name androidx.compose.ui.node.N0_2: the
// last node of a layout node's modifier chain (a p_2).
package androidx.compose.ui.node

class N0_2 : androidx.compose.ui.p_2()
