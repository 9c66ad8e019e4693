package by.dorrinix.sm.feature.tasks_section_filter.task_section_sort

import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import moxy.InjectViewState
import sorting.SectionKind
import app.state.FilterState
import app.ui.filter.SectionChangedEvent
import bus.EventBus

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

    /**
     * Stores the picked order in the shared filter, tells the filter screen to recount, and leaves the
     * sort page (one choice only).
     */
    fun onOrderChange(order: SectionKind) {
        filterStore.filter = filterStore.filter.copy(sort = order)
        EventBus.subject.onNext(SectionChangedEvent())
        viewState.finishScreen()
    }

}
