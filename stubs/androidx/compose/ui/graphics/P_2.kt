// Stand-in: Compose's SolidColor brush under the minified name androidx.compose.ui.graphics.P_2, built from a colour's
// packed value (u_2's Longs); [brush] is the real SolidColor.
package androidx.compose.ui.graphics

class P_2(color: Long) {
    val brush: Brush = SolidColor(Color(color.toULong()))
}
