// Stand-in for a minified library name: Compose UI's TraversableNode under androidx.compose.ui.node.Q0_2: the nodes a
// traversal visits, found by their key.
package androidx.compose.ui.node

interface Q0_2 {
    val traverseKey: Any
}
