// Stand-in for a minified library name: Play services' Tasks (forResult, whenAll) under the invented name
// taskutils.TaskUtils.
package taskutils

import java.util.concurrent.atomic.AtomicInteger
import tasks.OnCompleteListener
import tasks.Task

object TaskUtils {
    @JvmStatic
    fun forResult(value: Any?): Task = Task().also { it.complete(value) }

    /** A task that ends when all the tasks have ended: failed with the first error, or with no result. */
    @JvmStatic
    fun whenAll(tasks: Collection<Task?>): Task {
        val all = Task()
        val remaining = AtomicInteger(tasks.count { it != null })
        if (remaining.get() == 0) {
            all.complete(null)
            return all
        }
        tasks.filterNotNull().forEach { task ->
            task.addOnCompleteListener(object : OnCompleteListener {
                override fun onTaskResult(task: Task) {
                    val error = task.getException()
                    if (error != null) all.fail(error)
                    else if (task.canceled) all.cancel()
                    else if (remaining.decrementAndGet() == 0) all.complete(null)
                }
            })
        }
        return all
    }
}
