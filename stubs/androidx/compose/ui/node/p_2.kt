// Stand-in: Compose's DelegatingNode under the minified name androidx.compose.ui.node.p_2: a node (a p_2) whose
// delegates start at p, each followed by its f.
package androidx.compose.ui.node

open class p_2 : androidx.compose.ui.p_2() {
    @JvmField var p: androidx.compose.ui.p_2? = null
}
