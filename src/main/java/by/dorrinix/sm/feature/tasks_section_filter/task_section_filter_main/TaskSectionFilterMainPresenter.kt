/*
 * Drives the task filter summary screen and keeps its selections in the shared FilterState.
 * bindFilter resets that state to a fresh default, and showFilter enables the filter only when the
 * state differs from the default. applyFilter counts the loaded regions and sections and sends
 * them, with the current filter, to the view.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main

import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.feature.base_filter.base_filter_main.BaseFilterMainPresenter
import app.filter.RegionsAndCategories
import app.filter.DefaultCallback
import moxy.InjectViewState
import schedulers.SchedulerProvider
import app.state.FilterState

@InjectViewState
class TaskSectionFilterMainPresenter(
    private val filterState: FilterState,
    regionsInteractor: RegionsInteractor,
    categoriesInteractor: CategoriesSourceInteractor,
    schedulerProvider: SchedulerProvider,
    connectivityObserver: ConnectivityObserver
) : BaseFilterMainPresenter<TaskSectionFilterMainView>(
    regionsInteractor, categoriesInteractor,
    schedulerProvider, connectivityObserver
) {
    /**
     * Passed to the view unchanged, and stays -1 unless it is set from outside.
     */
    var selectedSection = -1

    override fun bindFilter() {
        // Replaces any earlier selection with a new default filter.
        filterState.filter = DefaultCallback()
    }

    override fun showFilter() {
        viewState.setFilterEnabled(!filterState.isDefault())
    }

    override fun applyFilter(regionsAndCategories: RegionsAndCategories) {
        loaded = false
        var sectionCount = 0
        // Sums the sections over all categories, so categories with 3 and 2 sections give a
        // sectionCount of 5.
        regionsAndCategories.categories.categoryWithSections.onEach {
            sectionCount += it.sections.size
        }
        viewState.showFilters(
            filterState.filter,
            regionsAndCategories.regions.size,
            sectionCount,
            selectedSection
        )
    }
}
