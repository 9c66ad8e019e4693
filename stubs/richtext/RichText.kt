// Stand-in: Compose's rich-text classes under the word-package name richtext (the same classes): AnnotatedString, its
// Range (LinkRange), LinkAnnotation and its Url (UrlLink) and Clickable (ClickableLink) kinds; listener is the link's
// LinkInteractionListener.
package richtext

import androidx.compose.ui.text.LinkInteractionListener

typealias AnnotatedString = androidx.compose.ui.text.AnnotatedString

typealias LinkRange<T> = androidx.compose.ui.text.AnnotatedString.Range<T>

typealias LinkAnnotation = androidx.compose.ui.text.LinkAnnotation

typealias UrlLink = androidx.compose.ui.text.LinkAnnotation.Url

typealias ClickableLink = androidx.compose.ui.text.LinkAnnotation.Clickable

val UrlLink.listener: LinkInteractionListener? get() = linkInteractionListener

val ClickableLink.listener: LinkInteractionListener? get() = linkInteractionListener
