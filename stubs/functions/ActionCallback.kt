// Stand-in: Kotlin's Function0 (a lambda of no argument) under the word-package name functions.ActionCallback, the
// same interface as functions.Callback0.
package functions

typealias ActionCallback = Callback0
