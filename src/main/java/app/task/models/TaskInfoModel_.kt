package app.task.models

import android.view.ViewParent
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull

/**
 * The model class the Epoxy processor generates for [TaskInfoModel], written by hand: its holder and layout, an id
 * that keeps the model's type and the task's setter under the name the task page's list calls.
 */
class TaskInfoModel_ : TaskInfoModel() {

    override fun createNewHolder(parent: ViewParent): TaskInfoHolder = TaskInfoHolder()

    override fun getDefaultLayout(): Int = R.layout.holder_task_info

    override fun id(key: CharSequence?): TaskInfoModel_ {
        super.id(key)
        return this
    }

    fun taskFull(taskFull: TaskFull): TaskInfoModel_ {
        onMutation()
        this.taskFull = taskFull
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TaskInfoModel_ || !super.equals(other)) return false
        return taskFull == other.taskFull
    }

    override fun hashCode(): Int = 31 * super.hashCode() + taskFull.hashCode()
}
