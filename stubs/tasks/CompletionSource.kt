// Stand-in: Play services' TaskCompletionSource under the word name tasks.CompletionSource: the producer side of a
// task ([task]); setResult completes it, setError fails it.
package tasks

class CompletionSource {
    @JvmField
    val task = Task()

    fun setResult(result: Any?) {
        task.complete(result)
    }

    fun setError(error: Exception) {
        task.fail(error)
    }
}
