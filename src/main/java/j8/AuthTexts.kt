package j8

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/**
 * The auth screens' texts, app composables R8 moved into j8.e_2 (e_2 calls them with the composer the compiled
 * bodies pass): a screen title, a body text in an optional colour (packed; 0 keeps the theme's) and the divider
 * between the sign-in ways.
 */
@Composable
fun AuthTitle(text: AnnotatedString) {
    Text(text, style = MaterialTheme.typography.titleLarge)
}

@Composable
fun AuthBody(text: AnnotatedString, modifier: Modifier?, color: Long) {
    Text(
        text,
        modifier = modifier ?: Modifier,
        color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun AuthDivider(modifier: Modifier?) {
    HorizontalDivider(modifier ?: Modifier)
}
