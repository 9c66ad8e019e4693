// Stand-in for a minified library name: Kotlin's EmptyCoroutineContext under the invented name
// coroutinecontext.EmptyContext.
package coroutinecontext

object EmptyContext {
    @JvmField
    val INSTANCE: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext
}
