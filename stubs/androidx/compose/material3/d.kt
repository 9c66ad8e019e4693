// Stand-in: Material 3's HorizontalDivider under the minified name androidx.compose.material3.d (a thin call of the
// real composable; a 0.dp thickness is a one-pixel hairline).
@file:JvmName("DividerCall")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun d(modifier: Modifier, thickness: Dp, color: Color) {
    HorizontalDivider(modifier, thickness, color)
}
