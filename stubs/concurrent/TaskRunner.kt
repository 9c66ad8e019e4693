// Stand-in for a minified library name: OkHttp's TaskRunner (runs the client's background tasks, such as pool
// cleanup) under the invented name concurrent.TaskRunner.
package concurrent

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class TaskRunner private constructor() {
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "OkHttp TaskRunner").apply { isDaemon = true }
    }

    companion object {
        @JvmField
        val INSTANCE = TaskRunner()
    }
}
