// Stand-in for crash reporting (Firebase Crashlytics): the pieces of its core under the invented package
// crashlytics: the worker queue (CrashlyticsWorker), the core (CrashlyticsCore: start time and workers), the breadcrumb
// handler, the controller (CrashlyticsController: reporting coordinator, the result of sending reports), the
// crash-handling task, the task awaiter and file helpers. Reports stay on this device: nothing is sent anywhere.
package crashlytics

import java.io.Closeable
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import tasks.Task

/** One ordered worker: tasks run one after another. */
class Worker(private val executor: ExecutorService = Executors.newSingleThreadExecutor()) : Executor {
    override fun execute(command: Runnable) {
        executor.execute(command)
    }

    fun submit(runnable: Runnable): Task = submitTask(Callable { runnable.run() })

    fun submitTask(callable: Callable<*>): Task {
        val task = Task()
        executor.execute {
            try {
                task.complete(callable.call())
            } catch (e: Exception) {
                task.fail(e)
            }
        }
        return task
    }
}

class Workers {
    @JvmField
    val common = Worker()

    @JvmField
    val diskWrite = Worker()
}

/** The core: when the app started, its workers, and the log of breadcrumbs. */
class CoreHandle {
    @JvmField
    val startTime: Long = System.currentTimeMillis()

    @JvmField
    val workers = Workers()

    @JvmField
    val log: MutableList<Pair<Long, String>> = java.util.Collections.synchronizedList(ArrayList())
}

/** Writes one breadcrumb into the core's log, with its time since start (kind 0). */
class CoreRunnable(
    private val core: CoreHandle,
    private val timestamp: Long,
    private val message: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        core.log.add(timestamp to message)
    }
}

/** Records analytics events as breadcrumbs of the core. */
class BreadcrumbHandler(@JvmField val core: CoreHandle)

/** Sends the stored reports; here they are kept on the device, so sending only completes. */
class ReportingCoordinator {
    fun sendReports(executor: Executor, dataTransportState: Any?): Task {
        val task = Task()
        executor.execute { task.complete(null) }
        return task
    }
}

class CrashController(@JvmField val core: CoreHandle) {
    @JvmField
    val workers: Workers = core.workers

    @JvmField
    val reportingCoordinator = ReportingCoordinator()

    @JvmField
    val sendReportsResult = Task()

    companion object {
        /** Reports are ready once the common worker has run what was queued before. */
        @JvmStatic
        fun prepareReports(controller: CrashController): Task = controller.workers.common.submit(Runnable { })
    }
}

/** Handles an uncaught exception on the common worker: the crash is logged in the core. */
class CrashHandlingTask(
    @JvmField val controller: CrashController,
    private val timestamp: Long,
    private val error: Throwable?,
    private val thread: Thread,
    private val settingsProvider: crashsettings.SettingsProvider?,
) : Callable<Any?> {
    override fun call(): Any? {
        controller.core.log.add(timestamp to "Crash in ${thread.name}: $error")
        return null
    }
}

object TaskAwaiter {
    /** Waits up to 4 seconds for the task. */
    @JvmStatic
    @Throws(TimeoutException::class)
    fun await(task: Task): Any? {
        if (!task.await(4, TimeUnit.SECONDS)) throw TimeoutException()
        return task.getResult()
    }
}

object CommonUtils {
    @JvmStatic
    fun streamToString(stream: InputStream): String = stream.bufferedReader().readText()

    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: java.io.IOException) {
            android.util.Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
