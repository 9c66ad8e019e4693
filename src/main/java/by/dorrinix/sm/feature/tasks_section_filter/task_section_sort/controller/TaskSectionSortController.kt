/*
 * Shows a selectable list of section sort orders, one row per entry, and reports a changed choice
 * to a listener. setData fills two parallel lists by index: the kinds and their display names. It
 * also sets the current kind and rebuilds the rows. A row click passes its position to changeItem,
 * which stores the new kind, reports it and rebuilds so only that row is marked selected.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_sort.controller

import com.airbnb.epoxy.EpoxyController
import app.taskorder.TaskOrderModel_
import sort.TaskOrderListener
import sorting.SectionKind

class TaskSectionSortController : EpoxyController() {
    private val taskOrder: MutableList<SectionKind> = mutableListOf()
    private val taskOrderName: MutableList<String> = mutableListOf()
    private var checkedTaskOrder: SectionKind = SectionKind.NEWEST
    private var onTaskOrderListener: TaskOrderListener? = null

    private fun changeItem(checkedItem: Int) {
        // Clicking the row that is already selected does nothing: there is no listener call and no
        // rebuild.
        if (checkedTaskOrder != taskOrder[checkedItem]) {
            checkedTaskOrder = taskOrder[checkedItem]
            onTaskOrderListener?.apply {
                onOrderChange(checkedTaskOrder)
            }

            requestModelBuild()
        }
    }

    override fun buildModels() {
        for (i in taskOrder.indices) {
            val model = TaskOrderModel_()
            model.also {
                // The row index is the id. taskOrderName must be at least as long as taskOrder, or
                // the name lookup fails.
                it.id(i)
                it.name(taskOrderName[i])
                it.selected(checkedTaskOrder == taskOrder[i])
                it.onClickListener { _, _, _, position ->
                    changeItem(position)
                }
            }

            add(model)
        }
    }

    fun setData(
        taskOrder: List<SectionKind>,
        taskOrderName: List<String>,
        taskOrderCheck: SectionKind
    ) {
        android.support.v4.media.session.a_2.E(taskOrder, this.taskOrder)
        android.support.v4.media.session.a_2.E(taskOrderName, this.taskOrderName)
        checkedTaskOrder = taskOrderCheck

        requestModelBuild()
    }

    fun setTaskOrderListener(onTaskOrderListener: TaskOrderListener) {
        this.onTaskOrderListener = onTaskOrderListener
    }
}
