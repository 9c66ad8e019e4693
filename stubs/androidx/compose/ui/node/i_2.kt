// Stand-in: Compose's DelegatableNodeKt helpers (internal there) under the minified name androidx.compose.ui.node.i_2,
// over the node stand-ins (ui.p_2, node.M_2): t requireCoordinator (here the node's layout node, which stands for its
// coordinator), f pops the last node of a pending vector (null when there is none), v requireLayoutNode; i(node, local)
// is a CompositionLocalConsumerModifierNode's currentValueOf(local), a thin adapter over the real call; u(node) the
// node's layout coordinates (requireLayoutCoordinates), whose t(offset) is localToRoot on packed offsets.
package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.collection.b_2

object i_2 {
    @JvmStatic
    fun t(node: Any, kind: Int): Any? = (node as androidx.compose.ui.p_2).a.layoutNode

    @JvmStatic
    fun f(stack: b_2<androidx.compose.ui.p_2>?): androidx.compose.ui.p_2? {
        if (stack == null || stack.c == 0) return null
        return stack.removeLast()
    }

    @JvmStatic
    fun v(node: Any): M_2? = (node as androidx.compose.ui.p_2).a.layoutNode

    @JvmStatic
    fun i(node: Any?, local: Any?): Any? =
        (node as CompositionLocalConsumerModifierNode).currentValueOf(local as CompositionLocal<*>)

    @JvmStatic
    fun u(node: Any): Coordinates = Coordinates((node as DelegatableNode).requireLayoutCoordinates())

    class Coordinates(@JvmField val coordinates: androidx.compose.ui.layout.LayoutCoordinates) {
        fun t(offset: Long): Long {
            val local = androidx.compose.ui.geometry.Offset(
                Float.fromBits((offset ushr 32).toInt()),
                Float.fromBits(offset.toInt()),
            )
            val root = coordinates.localToRoot(local)
            return (root.x.toRawBits().toLong() shl 32) or (root.y.toRawBits().toLong() and 0xffffffffL)
        }
    }
}
