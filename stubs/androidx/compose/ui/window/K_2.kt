// Stand-in: Compose's PopupLayout (internal there; a View) under the minified name androidx.compose.ui.window.K_2, as
// the popup's view: its back callbacks go to the window's OnBackInvokedDispatcher (View.findOnBackInvokedDispatcher).
package androidx.compose.ui.window

typealias K_2 = android.view.View
