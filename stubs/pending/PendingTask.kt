// Stand-in: a task posted to run once, under the word-package name pending.PendingTask: DispatchRunnable's default
// kind runs runnable and clears it, so a repeat run does nothing.
package pending

class PendingTask(@JvmField var runnable: Runnable?)
