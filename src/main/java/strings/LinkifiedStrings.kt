package strings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.fromHtml

/** [text] with its HTML links (<a href>) as clickable links; a click hands the link's address to [onLinkClick]. */
@Composable
fun linkifiedString(text: String, onLinkClick: (String) -> Unit): AnnotatedString = remember(text, onLinkClick) {
    AnnotatedString.fromHtml(text, linkInteractionListener = { link ->
        if (link is LinkAnnotation.Url) onLinkClick(link.url)
    })
}
