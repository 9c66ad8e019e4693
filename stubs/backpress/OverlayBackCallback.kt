// Stand-in: the platform's OnBackInvokedCallback (API 33) under the word name backpress.OverlayBackCallback (the same
// interface): the back callback a popup registers at overlay priority.
package backpress

typealias OverlayBackCallback = android.window.OnBackInvokedCallback
