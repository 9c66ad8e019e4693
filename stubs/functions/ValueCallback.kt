// Stand-in: Kotlin's Function1 (a lambda of one argument) under the word-package name functions.ValueCallback, the
// same interface as functions.Callback1.
package functions

typealias ValueCallback = Callback1
