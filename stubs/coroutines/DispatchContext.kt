// Stand-in for a minified library name: a coroutine context (dispatcher) as Firebase sessions receive it, under the
// invented name coroutines.DispatchContext.
package coroutines

typealias DispatchContext = kotlin.coroutines.CoroutineContext
