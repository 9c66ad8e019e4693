package app.task.models

import by.dorrinix.sm.core.backend.entity.services.task.TaskFull

/**
 * The model class the Epoxy processor generates for [TaskDescriptionModel], written by hand: an id that keeps the
 * model's type and the task's setter under the name the task page's list calls.
 */
class TaskDescriptionModel_ : TaskDescriptionModel() {

    override fun id(key: CharSequence?): TaskDescriptionModel_ {
        super.id(key)
        return this
    }

    fun taskFull(taskFull: TaskFull): TaskDescriptionModel_ {
        onMutation()
        this.taskFull = taskFull
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TaskDescriptionModel_ || !super.equals(other)) return false
        return taskFull == other.taskFull
    }

    override fun hashCode(): Int = 31 * super.hashCode() + taskFull.hashCode()
}
