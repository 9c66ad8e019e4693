// Stand-in: Compose graphics helpers under the minified name androidx.compose.ui.graphics.A_2: a RectangleShape,
// v a geometry Rect as an android.graphics.RectF (toAndroidRectF).
package androidx.compose.ui.graphics

object A_2 {
    @JvmField
    val a: Shape = RectangleShape

    @JvmStatic
    fun v(rect: androidx.compose.ui.geometry.Rect): android.graphics.RectF =
        android.graphics.RectF(rect.left, rect.top, rect.right, rect.bottom)
}
