// Stand-in: Compose's LayoutNode (internal there) under the minified name androidx.compose.ui.node.M_2, as a small
// working class holding what the decompiled tree walks read: W its modifier chain (head, tail; g the head as the
// chain's first node), X its layout delegate (d the layout state), g0 its depth in an attached tree (0 detached),
// h0 deactivated, f0 the needs-on-positioned flag; p()/r() whether it needs measuring/laying out, J() placed,
// v() its parent, z() its children.
package androidx.compose.ui.node

import androidx.compose.runtime.collection.b_2

class M_2 {
    class Chain {
        @JvmField var head: androidx.compose.ui.p_2 = N0_2()
        @JvmField var tail: androidx.compose.ui.p_2 = head
        val g: androidx.compose.ui.p_2 get() = head
    }

    class Delegate {
        @JvmField var d: G_2 = G_2.Idle
    }

    @JvmField val W = Chain()
    @JvmField val X = Delegate()
    @JvmField var g0: Int = 0
    @JvmField var h0: Boolean = false
    @JvmField var f0: Boolean = false
    @JvmField var measurePending: Boolean = false
    @JvmField var layoutPending: Boolean = false
    @JvmField var placed: Boolean = false
    @JvmField var parent: M_2? = null
    @JvmField val children = b_2<M_2>(arrayOfNulls(16))

    fun p(): Boolean = measurePending

    fun r(): Boolean = layoutPending

    fun J(): Boolean = placed

    fun v(): M_2? = parent

    fun z(): b_2<M_2> = children
}
