package by.dorrinix.sm.feature.tasks_section_filter.task_section_sort

import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import moxy.InjectViewState
import order.SectionKind
import app.state.FilterState

@InjectViewState
class TaskSectionSortPresenter(
    private val filterStore: FilterState
) : BaseMvpPresenter<TaskSortView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Offers every SectionKind in enum order, marking the shared filter's current sort as
        // selected.
        viewState.setSortState(SectionKind.values().toList(), filterStore.filter.sort)
    }

}
