// Stand-in: Compose's LayoutNode.LayoutState (internal there) under the minified name androidx.compose.ui.node.G_2.
package androidx.compose.ui.node

enum class G_2 { Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut, Idle }
