// Stand-in: kotlinx.coroutines' default dispatcher (DefaultScheduler) under the minified name Ic.e_2; hands each
// block to the real Dispatchers.Default (a dispatchers.DispatcherFactory, the shared schedulers' base).
package Ic

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class e_2 private constructor() : dispatchers.DispatcherFactory() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = Dispatchers.Default.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Default.dispatch(context, block)

    override fun toString(): String = "Dispatchers.Default"

    companion object {
        @JvmField
        val INSTANCE = e_2()
    }
}
