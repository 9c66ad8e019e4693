// Stand-in: Compose's RoundedCornerShape(size) under the minified name D.e_2: a(dp) rounds every corner by dp.
package D

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
