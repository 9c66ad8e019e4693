// Stand-in: Kotlin's Function0 under the word-package name actions.ActionCallback (a type alias; Mb.a_2 values,
// the app's no-argument actions, are ones).
package actions

typealias ActionCallback = () -> Any?
