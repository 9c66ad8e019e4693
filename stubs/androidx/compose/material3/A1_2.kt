// Stand-in for a minified library name: Material 3's shape helpers under androidx.compose.material3.A1_2: a the local
// shapes (LocalShapes' value wrapped as z1_2), a(shapes, key) the shape for a shape key, as an outline maker
// (ShapeOutline: a(size, layoutDirection, density) gives F_2, G_2 or E_2 from the real Shape's outline).
package androidx.compose.material3

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.E_2
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import shapes.ShapeKeys

object A1_2 {
    @JvmField
    val a = staticCompositionLocalOf { z1_2() }

    @JvmStatic
    fun a(source: z1_2, key: ShapeKeys.Key): ShapeOutline = ShapeOutline.of(
        when (key) {
            ShapeKeys.Key.CornerExtraLargeTop ->
                source.shapes.extraLarge.copy(bottomStart = CornerSize(0), bottomEnd = CornerSize(0))
            ShapeKeys.Key.CornerExtraLarge -> source.shapes.extraLarge
            ShapeKeys.Key.CornerLarge -> source.shapes.large
            ShapeKeys.Key.CornerMedium -> source.shapes.medium
            ShapeKeys.Key.CornerSmall -> source.shapes.small
            ShapeKeys.Key.CornerExtraSmall -> source.shapes.extraSmall
        },
    )

    fun interface ShapeOutline {
        /** The outline of a [size] (float bits, width high, height low) box. */
        fun a(size: Long, layoutDirection: LayoutDirection, density: Any?): Any

        companion object {
            @JvmStatic
            fun of(shape: Shape): ShapeOutline = ShapeOutline { size, layoutDirection, density ->
                val box = Size(Float.fromBits((size shr 32).toInt()), Float.fromBits((size and 0xffffffffL).toInt()))
                when (val outline = shape.createOutline(box, layoutDirection, density as Density)) {
                    is Outline.Rectangle -> F_2(outline.rect)
                    is Outline.Rounded -> G_2(outline.roundRect)
                    is Outline.Generic -> E_2(outline.path)
                }
            }
        }
    }
}
