// Stand-in: Compose's Modifier.Node (its fields are internal there) under the minified name androidx.compose.ui.p_2,
// as a small working class holding what the decompiled node walks read: a the node itself (Modifier.Node.node),
// c its kind set, d the kinds of it and the nodes after it in its chain, e the node before it (parent), f the node
// after it (child), n whether it is attached; [layoutNode] is the layout node it sits on.
package androidx.compose.ui

open class p_2 {
    @JvmField var a: p_2 = this
    @JvmField var c: Int = 0
    @JvmField var d: Int = 0
    @JvmField var e: p_2? = null
    @JvmField var f: p_2? = null
    @JvmField var n: Boolean = false
    @JvmField var layoutNode: androidx.compose.ui.node.M_2? = null
}
