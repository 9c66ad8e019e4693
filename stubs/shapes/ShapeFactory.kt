// Stand-in: Compose's RoundedCornerShape under the invented name shapes.ShapeFactory: roundedTop(start, end) rounds
// the two top corners by those dp and keeps the bottom ones square.
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object ShapeFactory {
    fun roundedTop(topStart: Float, topEnd: Float): Shape = RoundedCornerShape(topStart = topStart.dp, topEnd = topEnd.dp)
}
