// Stand-in: Play services' Task under the word name tasks.PendingTask (the same class as tasks.Task).
package tasks

typealias PendingTask = Task
