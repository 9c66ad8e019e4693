// Stand-in: Kotlin's CoroutineContext.Element (one element of a context) under the minified name
// Cb.CoroutineContextKey (the same interface).
package Cb

typealias CoroutineContextKey = kotlin.coroutines.CoroutineContext.Element
