// Stand-in: Compose's SoftwareKeyboardController under the minified name androidx.compose.ui.platform.A1_2 (a type
// alias).
package androidx.compose.ui.platform

typealias A1_2 = SoftwareKeyboardController
