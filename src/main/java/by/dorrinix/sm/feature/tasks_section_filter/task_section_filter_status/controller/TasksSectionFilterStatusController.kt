/*
 * Builds the checkable status rows and toggles a status each time its row is clicked. The fragment
 * fills the three lists through setTaskStatusList and registers itself as the listener. Each click
 * flips the status in checkedStatuses, copies the result into the shared filter and posts a
 * SectionChangedEvent. It then requests a rebuild so the checks redraw.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status.controller

import bus.EventBus
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status.TaskSectionFilterStatusFragment
import com.airbnb.epoxy.EpoxyController
import decoration.StatusesChangeListener
import app.ui.filter.SectionChangedEvent
import statusrow.StatusRowModel

class TasksSectionFilterStatusController : EpoxyController() {

    /**
     * Parallel with taskStatusName: entry i is the status shown with name i.
     */
    private val taskStatuses = mutableListOf<TaskStatus>()
    private val taskStatusName = mutableListOf<String>()
    private val checkedStatuses = mutableListOf<TaskStatus>()

    private var onStatusesChangeListener: StatusesChangeListener? = null

    override fun buildModels() {
        taskStatusName.indices.forEach {
            add(StatusRowModel().apply {
                id(it)
                name(taskStatusName[it])
                status(taskStatuses[it])
                checked(checkedStatuses.contains(taskStatuses[it]))
                clickListener { _, _, _, position ->
                    statusClicked(position)
                }


            })
        }
    }

    private fun statusClicked(position: Int) {
        // Maps the adapter position straight to the enum, which matches the row only while
        // taskStatuses is TaskStatus.values() in order, as the fragment supplies it.
        val status = TaskStatus.values()[position]

        // Example: with checkedStatuses [S0], clicking S0's row removes it and leaves an empty
        // list; clicking S1's row next gives [S1].
        val isChecked = checkedStatuses.indexOf(status) != -1
        if (!isChecked)
            checkedStatuses.add(status)
        else
            checkedStatuses.remove(status)

        // Stores the new selection in the shared filter and notifies the filter section
        onStatusesChangeListener?.let { listener ->
            (listener as TaskSectionFilterStatusFragment).apply {
                val filterStore = presenter.filterStore
                // toMutableList gives the filter its own copy, so later toggles here do not change
                // it.
                filterStore.filter = filterStore.filter.copy(statuses = this@TasksSectionFilterStatusController.checkedStatuses.toMutableList())
                EventBus.subject.onNext(SectionChangedEvent())
            }
        }

        requestModelBuild()
    }

    fun setOnStatusesChangeListener(onStatusesChangeListener: StatusesChangeListener) {
        this.onStatusesChangeListener = onStatusesChangeListener
    }

    fun setTaskStatusList(taskStatuses: List<TaskStatus>, taskStatusName: List<String>, checkedStatuses: List<TaskStatus>) {
        this.taskStatuses.addAll(taskStatuses)
        this.taskStatusName.addAll(taskStatusName)
        this.checkedStatuses.addAll(checkedStatuses)
        requestModelBuild()
    }


}
