// Stand-in: kotlinx.coroutines' IO dispatcher (Dispatchers.IO, an object) under the word-package name
// dispatchers.DispatcherHolder; hands each block to the real Dispatchers.IO.
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object DispatcherHolder : CoroutineDispatcher() {

    /** The same dispatcher, under the name the auth module's definitions read. */
    val shared: CoroutineDispatcher
        get() = this

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = Dispatchers.IO.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, block)

    override fun toString(): String = "Dispatchers.IO"
}
