// Stand-in: Kotlin's CoroutineContext under the minified name Cb.ContextAction (the same interface).
package Cb

typealias ContextAction = kotlin.coroutines.CoroutineContext
