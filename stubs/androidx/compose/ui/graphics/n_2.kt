// Stand-in: Compose's ColorFilter under the minified name androidx.compose.ui.graphics.n_2, a thin wrapper of the real
// one ([colorFilter]); the tree's drawing.DrawScope takes it as a type only.
package androidx.compose.ui.graphics

class n_2(val colorFilter: ColorFilter)
