// Stand-in: Compose's ImageBitmap under the minified name androidx.compose.ui.graphics.g_2, a thin wrapper of the real
// one ([image]); the tree's drawing.DrawScope and UnsupportedPathSink take it as a type only.
package androidx.compose.ui.graphics

class g_2(val image: ImageBitmap)
