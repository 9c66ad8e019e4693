// Stand-in for a minified library name: Play services' Task (the result of an asynchronous piece of work) under the
// invented name tasks.Task: complete with a result or an error, or cancel; listeners hear the end.
package tasks

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

open class Task(@JvmField val name: String = "") {
    private val lock = Any()
    private val done = CountDownLatch(1)
    private val listeners = ArrayList<OnCompleteListener>()
    private var result: Any? = null
    private var exception: Exception? = null

    @JvmField
    @Volatile
    var canceled: Boolean = false

    @Volatile
    var isComplete: Boolean = false
        private set

    fun getResult(): Any? = synchronized(lock) {
        exception?.let { throw RuntimeException(it) }
        result
    }

    fun getException(): Exception? = synchronized(lock) { exception }

    fun isSuccessful(): Boolean = isComplete && !canceled && exception == null

    fun complete(value: Any?): Boolean = finish { result = value }

    fun fail(error: Exception): Boolean = finish { exception = error }

    fun cancel(): Boolean = finish { canceled = true }

    fun addOnCompleteListener(listener: OnCompleteListener): Task {
        val now = synchronized(lock) {
            if (!isComplete) listeners.add(listener)
            isComplete
        }
        if (now) listener.onTaskResult(this)
        return this
    }

    /** Waits for the end; false when the time ran out first. */
    fun await(timeout: Long, unit: TimeUnit): Boolean = done.await(timeout, unit)

    private fun finish(set: () -> Unit): Boolean {
        val toCall = synchronized(lock) {
            if (isComplete) return false
            set()
            isComplete = true
            ArrayList(listeners).also { listeners.clear() }
        }
        done.countDown()
        toCall.forEach { it.onTaskResult(this) }
        return true
    }
}

/** Hears that a task ended. */
interface OnCompleteListener {
    fun onTaskResult(task: Task)
}

/** Goes on from a task's result with another task (SuccessContinuation). */
interface SuccessContinuation {
    fun sendCachedReports(result: Any?): Task
}
