// Stand-in: kotlinx.coroutines' IO dispatcher (DefaultIoScheduler) under the minified name Ic.d_2; hands each
// block to the real Dispatchers.IO. c is the one instance (Dispatchers.IO).
package Ic

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class d_2 private constructor() : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = Dispatchers.IO.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, block)

    override fun toString(): String = "Dispatchers.IO"

    companion object {
        @JvmField
        val c = d_2()
    }
}
