// Stand-in for a sign-in SDK (Facebook): FacebookSdk.getExecutor (the SDK's background executor) under the invented
// name concurrency.Dispatcher.
package concurrency

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object Dispatcher {
    private val executor: Executor = Executors.newCachedThreadPool()

    @JvmStatic
    fun executor(): Executor = executor
}
