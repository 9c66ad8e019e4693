/*
 * Wraps Material 3's Button so callers set only the container colour; other colours, shape and
 * padding keep Button's defaults.
 */
package buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A filled Material 3 button in the given container colour. */
@Composable
fun FilledButton(
    onClick: () -> Unit,
    containerColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // colors and content are passed by name because enabled and shape sit between them and
    // modifier in Button's parameters.
    Button(onClick, modifier, colors = ButtonDefaults.buttonColors(containerColor = containerColor), content = content)
}
