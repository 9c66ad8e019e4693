// Stand-in for a minified library name: the notice bar's static main-thread handler (message 0 shows the notice
// given as obj, message 1 hides it with the event in arg1) under the invented name notice.NoticeView: the same
// handler as snackbar.SnackbarView (Material's BaseTransientBottomBar), so it is that one.
package notice

typealias NoticeView = snackbar.SnackbarView
