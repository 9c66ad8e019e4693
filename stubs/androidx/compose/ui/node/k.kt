// Stand-in: the node setters' type (ComposeUiNode's setModifier, setMeasurePolicy ..., as l_2.c-f give them) under
// the minified name androidx.compose.ui.node.k (a type alias).
package androidx.compose.ui.node

typealias k = (Any?, Any?) -> Unit
