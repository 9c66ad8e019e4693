// Stand-in: Compose's FocusRequester under the minified name androidx.compose.ui.focus.t_2 (a type alias).
package androidx.compose.ui.focus

typealias t_2 = FocusRequester
