package tasklist

import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import e5.TaskFilterListener

/** A screen listing tasks page by page: its states, its footer, and the taps on its rows. */
interface TasksView : TaskFilterListener {

    fun showError(throwable: Throwable)

    fun showLoading()

    fun showFooterLoading()

    fun hideFooter()

    fun showFooterError(throwable: Throwable)

    fun updateTask(task: TaskWithProposal)

    fun appendTasks(tasks: List<TaskWithProposal>)
}
