// Stand-in: OkHttp's task queues (okhttp3.internal.concurrent.TaskQueue's execute) under the word-package name
// concurrent.TaskQueues: each Queue runs its tasks one after another on a single background thread.
package concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TaskQueues {
    class Queue(val name: String) {
        internal val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, name).apply { isDaemon = true }
        }
    }

    /** Runs [block] on [queue]'s thread under the thread name [name]. */
    @JvmStatic
    fun execute(queue: Queue, name: String, block: () -> Any?) {
        queue.executor.execute {
            val thread = Thread.currentThread()
            val previous = thread.name
            thread.name = name
            try {
                block()
            } finally {
                thread.name = previous
            }
        }
    }
}
