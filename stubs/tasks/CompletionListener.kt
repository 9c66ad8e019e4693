// Stand-in: Play services' OnCompleteListener under the word name tasks.CompletionListener: onComplete hears a
// task's end.
package tasks

interface CompletionListener {
    fun onComplete(task: PendingTask)
}
