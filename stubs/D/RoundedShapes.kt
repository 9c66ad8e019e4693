// Stand-in: Compose's RoundedCornerShape(percent) under the minified name D.RoundedShapes.ofPercent.
package D

import androidx.compose.foundation.shape.RoundedCornerShape

object RoundedShapes {
    @JvmStatic
    fun ofPercent(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
