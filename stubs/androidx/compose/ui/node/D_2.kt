// Stand-in: the node constructor's type (ComposeUiNode.Constructor, () -> node, as l_2.b gives it) under the
// minified name androidx.compose.ui.node.D_2 (a type alias).
package androidx.compose.ui.node

typealias D_2 = () -> Any?
