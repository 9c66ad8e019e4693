/*
 * Each function passes its text to Material3 Text with one MaterialTheme typography style:
 * headlineSmall, titleLarge, bodyMedium and bodySmall. TextDivider is a plain HorizontalDivider.
 * The two defaults leave Text's own behaviour in place: Color.Unspecified makes it use the style's
 * colour, and a null textAlign keeps the default alignment.
 */
package texts

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

/** The auth screens' texts: a screen's title, a title, a body text, a small caption and the divider between parts. */
@Composable
fun ScreenTitle(text: AnnotatedString, modifier: Modifier = Modifier) {
    Text(text, modifier, style = MaterialTheme.typography.headlineSmall)
}

@Composable
fun TitleText(text: AnnotatedString, modifier: Modifier = Modifier) {
    Text(text, modifier, style = MaterialTheme.typography.titleLarge)
}

@Composable
fun BodyText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    // Only the body text takes an alignment; the captions and titles always use the default one.
    Text(text, modifier, color = color, textAlign = textAlign, style = MaterialTheme.typography.bodyMedium)
}

@Composable
fun CaptionText(text: AnnotatedString, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    Text(text, modifier, color = color, style = MaterialTheme.typography.bodySmall)
}

@Composable
fun TextDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier)
}
