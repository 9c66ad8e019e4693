// Stand-in: Compose's AnnotatedString (a text with styles) under the minified name k0.g_2; k0.g_2(text) is a plain
// text.
package k0

typealias g_2 = androidx.compose.ui.text.AnnotatedString
