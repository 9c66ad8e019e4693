// Stand-in for a minified library name: Material's SnackbarManager.Callback (a snackbar the manager shows or hides)
// under the invented name snackbar.SnackbarCallback; owner is the snackbar the main-thread handler is told about.
package snackbar

open class SnackbarCallback(@JvmField val owner: Any?)
