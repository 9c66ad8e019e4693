// Stand-in: Compose's keyboard controller class (what LocalSoftwareKeyboardController provides) under the minified
// name androidx.compose.ui.platform.W0_2 (a type alias of the interface); a() hides the keyboard.
package androidx.compose.ui.platform

typealias W0_2 = SoftwareKeyboardController

fun SoftwareKeyboardController.a() = hide()
