// Stand-in helper: the auth screens' full-width button (R8 moved its compiled body into
// com.google.android.gms.internal.measurement.w1_2.b): a Material 3 button in the given container and content
// colours (packed Color values), with an optional icon drawn in its own colours before the text. A composable with
// plain parameters, so that Java can call its compiled form with a composer (composables.AuthButtonCalls).
package composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

@Composable
fun AuthButton(
    modifier: Modifier?,
    enabled: Boolean,
    onClick: () -> Unit,
    containerColor: Long,
    contentColor: Long,
    text: AnnotatedString,
    icon: Painter?,
) {
    Button(
        onClick = onClick,
        modifier = modifier ?: Modifier,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(containerColor.toULong()),
            contentColor = Color(contentColor.toULong()),
        ),
    ) {
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.Unspecified)
            Spacer(Modifier.width(8.dp))
        }
        Text(text)
    }
}
