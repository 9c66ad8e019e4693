// Stand-in: Compose's RectangleShape under the minified name androidx.compose.ui.graphics.A_2.a.
package androidx.compose.ui.graphics

object A_2 {
    @JvmField
    val a: Shape = RectangleShape
}
