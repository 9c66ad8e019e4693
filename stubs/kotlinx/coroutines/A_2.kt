// Stand-in: kotlinx.coroutines' Deferred under the minified name kotlinx.coroutines.A_2 (the same interface).
package kotlinx.coroutines

typealias A_2 = Deferred<Any?>
