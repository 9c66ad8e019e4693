// Stand-in helper: Material 3's CircularProgressIndicator as a composable with plain parameters (a nullable
// modifier, the colour as its packed value), so that Java stand-ins can call its compiled form with a composer.
// A null modifier and a 0 colour (Color.Unspecified) take the indicator's defaults.
package composables

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun CircularProgress(modifier: Modifier?, color: Long) {
    CircularProgressIndicator(
        modifier = modifier ?: Modifier,
        color = if (color == 0L) ProgressIndicatorDefaults.circularColor else Color(color.toULong())
    )
}
