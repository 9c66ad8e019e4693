// Stand-in for a library class Compose keeps internal: foundation's ScrollableContainerNode, the traversable node a
// scrollable container places, o whether it is enabled. Named with _2 so it does not shadow the real class.
package androidx.compose.foundation.gestures

class ScrollableContainerNode_2(@JvmField var o: Boolean) : androidx.compose.ui.node.Q0_2 {
    override val traverseKey: Any get() = "androidx.compose.foundation.gestures.ScrollableContainerNode"
}
