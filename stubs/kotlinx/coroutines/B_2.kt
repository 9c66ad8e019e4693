// Stand-in: kotlinx.coroutines' CompletableDeferred (a Deferred completed from outside) under the minified name
// kotlinx.coroutines.B_2 (the same interface).
package kotlinx.coroutines

typealias B_2 = CompletableDeferred<Any?>
