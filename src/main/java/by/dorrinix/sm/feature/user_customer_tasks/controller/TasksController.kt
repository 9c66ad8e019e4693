/*
 * Builds the Epoxy list for a task screen: a section header wherever the status group changes, one
 * model per task, and an optional footer for progress or error. Only neighbouring tasks are
 * compared, so the list must arrive ordered by status, or one status can get several headers.
 * Every public mutator edits the stored list or the footer state and then calls requestModelBuild,
 * so the screen is always rebuilt from this state.
 */
package by.dorrinix.sm.feature.user_customer_tasks.controller

import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.Task
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import by.dorrinix.sm.core.backend.entity.services.task.Unread
import com.airbnb.epoxy.EpoxyController
import footer.FooterState
import app.models.HeaderModel
import taskactions.TaskActionListener
import app.belsaria.epoxy.ErrorOrProgressModel_
import taskitems.TaskModel

class TasksController(
    private val listener: TaskActionListener
) : EpoxyController() {

    /**
     * Grouping follows the order given here; tasks are never sorted.
     */
    private val tasks: MutableList<Task> = mutableListOf()
    /**
     * When not null, a footer is added below the tasks.
     */
    private var errorOrProgress: FooterState? = null

    override fun buildModels() {
        tasks.forEachIndexed { i, task ->

            val status = task.resolveStatus() ?: TaskStatus.DELETED

            // The first task has no predecessor (null), so a header always opens the list. A task
            // without a status counts as DELETED.
            val oldStatus = if (i == 0) null else tasks[i - 1].resolveStatus() ?: TaskStatus.DELETED

            // COMPLETED and NOT_COMPLETED count as one group, so no header goes between them, and
            // the header takes its title from the first task of the group.
            if (!isStatusEqual(oldStatus, status)) {
                add(
                    HeaderModel()
                        .id("${status.name}_${task.taskId}")
                        .title(
                            when (status) {
                                TaskStatus.COMPLETED -> R.string.tab_title_completed_tasks
                                TaskStatus.NOT_COMPLETED -> R.string.tab_title_not_completed_tasks
                                TaskStatus.DELETED -> R.string.tab_title_deleted_tasks
                                TaskStatus.ACTIVE, TaskStatus.ACCEPTED -> R.string.tab_title_active_tasks
                            }
                        )
                )
            }

            val nextStatus = if (i == tasks.size - 1) TaskStatus.DELETED else tasks[i + 1].resolveStatus() ?: TaskStatus.DELETED

            add(
                TaskModel()
                    .id(task.taskId)
                    .task(task)
                    .unread(task.unread)
                    .listener(listener)
                    .showDivider(i == tasks.size - 1 || !isStatusEqual(status, nextStatus))
            )
        }

        // The footer has a fixed id and always comes after every task.
        errorOrProgress?.let {
            add(
                ErrorOrProgressModel_()
                    .id("error")
                    .setError(it)
                    .setOnFooterClickListener(listener)
            )
        }
    }

    /**
     * Appends without checking for duplicates.
     */
    fun appendTasks(tasks: List<Task>) {
        this.tasks += tasks
        requestModelBuild()
    }

    fun updateTask(task: Task, taskCounters: Unread?) {
        // Matches by taskId. An unknown task leaves the list as it is, but the list is still
        // rebuilt.
        val pos = tasks.indexOfFirst { it.taskId == task.taskId }
        if (pos != -1) {
            tasks[pos] = task.copy(unread = taskCounters)
        }
        requestModelBuild()
    }


    fun setTasks(tasks: List<Task>) {
        this.tasks.clear()
        this.tasks += tasks
        requestModelBuild()
    }

    fun clear() {
        this.tasks.clear()
        requestModelBuild()
    }

    fun showFooter(isError: Boolean, reason: String? = null) {
        this.errorOrProgress = FooterState(isError, reason)
        requestModelBuild()
    }

    fun hideFooter() {
        this.errorOrProgress = null
        requestModelBuild()
    }

    /**
     * Symmetric on purpose: COMPLETED→NOT_COMPLETED and NOT_COMPLETED→COMPLETED both count as
     * equal, while ACTIVE and ACCEPTED are still different groups even though they share a title.
     */
    private fun isStatusEqual(status: TaskStatus?, nextStatus: TaskStatus?) =
        status == nextStatus || status == TaskStatus.COMPLETED && nextStatus == TaskStatus.NOT_COMPLETED || status == TaskStatus.NOT_COMPLETED && nextStatus == TaskStatus.COMPLETED
}
