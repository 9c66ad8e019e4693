/*
 * Holds the shared filterStore, which the controller also writes through, and pushes its stored
 * statuses to the view when the first view attaches.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status

import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import moxy.InjectViewState
import app.state.FilterState

@InjectViewState
class TaskSectionFilterStatusPresenter(
    val filterStore: FilterState
) : BaseMvpPresenter<TaskStatusFilterView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setStatuses(filterStore.filter.statuses)
    }

}
