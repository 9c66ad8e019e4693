// Stand-in for a minified library name: OkHttp's TaskQueue (a named queue of the client's background tasks) under
// the invented name tasks.TaskQueue.
package tasks

class TaskQueue(@JvmField val name: String)
