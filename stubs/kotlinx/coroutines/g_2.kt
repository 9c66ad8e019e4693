// Stand-in for a minified library name: kotlinx.coroutines' CancellableContinuationImpl under its minified name
// g_2: it resumes the suspended caller with a value or a failure (resumeWith), or cancels it (o).
package kotlinx.coroutines

import kotlin.coroutines.Continuation

class g_2(private val delegate: Continuation<Any?>) {
    @Volatile
    var isCancelled: Boolean = false
        private set

    /** Resumes with a kotlin.Result (boxed), or with the value itself as a success. */
    fun resumeWith(result: Any?) {
        if (isCancelled) return
        @Suppress("UNCHECKED_CAST")
        if (result is Result<*>) delegate.resumeWith(result as Result<Any?>) else delegate.resumeWith(Result.success(result))
    }

    /** cancel(cause): the caller resumes with a CancellationException. */
    fun o(cause: Throwable?): Boolean {
        if (isCancelled) return false
        isCancelled = true
        delegate.resumeWith(Result.failure(CancellationException("Continuation cancelled", cause)))
        return true
    }
}
