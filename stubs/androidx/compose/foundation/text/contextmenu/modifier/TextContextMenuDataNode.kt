// Stand-in: Compose foundation's TextContextMenuDataNode (not in the served 1.7 foundation): the traversable node that
// holds a text field's context-menu builder o.
package androidx.compose.foundation.text.contextmenu.modifier

class TextContextMenuDataNode(@JvmField val o: Any?) : androidx.compose.ui.node.Q0_2 {
    override val traverseKey: Any get() = "TextContextMenuDataNode.TraverseKey"
}
