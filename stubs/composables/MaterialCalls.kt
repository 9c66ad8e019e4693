// Stand-in helper: Material 3's Icon and Text with plain parameters (a nullable modifier, the colour as its packed
// value, a flag for the default tint/colour), so that Java stand-ins (material3.i0_2, x2_2) can call their compiled
// forms with a composer.
package composables

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun IconOf(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, defaultTint: Boolean) {
    Icon(icon, contentDescription, modifier ?: Modifier, if (defaultTint) LocalContentColor.current else Color(tint.toULong()))
}

@Composable
fun TextOf(text: String, modifier: Modifier?, color: Long, defaultColor: Boolean) {
    Text(text, modifier ?: Modifier, if (defaultColor) Color.Unspecified else Color(color.toULong()))
}
