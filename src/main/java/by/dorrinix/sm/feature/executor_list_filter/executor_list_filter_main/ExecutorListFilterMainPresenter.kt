/*
 * Drives the executor filter's main page from the ExecutorFilter held in payloadHolder. bindFilter
 * replaces that payload with a fresh ExecutorFilter. showFilter enables the filter only when the
 * filter holds a region or a section. applyFilter matches the stored sections against the loaded
 * categories and passes them, with the stored regions and total counts, to showFilters.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main

import app.filter.RegionsAndCategories
import app.filter2.ExecutorFilter
import schedulers.SchedulerProvider
import app.state.PayloadHolder
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.feature.base_filter.base_filter_main.BaseFilterMainPresenter
import moxy.InjectViewState

@InjectViewState
class ExecutorListFilterMainPresenter(
    private val payloadHolder: PayloadHolder,
    regionsInteractor: RegionsInteractor,
    categoriesSourceInteractor: CategoriesSourceInteractor,
    schedulerProvider: SchedulerProvider,
    connectivityObserver: ConnectivityObserver,
) : BaseFilterMainPresenter<ExecutorListFilterMainView>(
    regionsInteractor,
    categoriesSourceInteractor,
    schedulerProvider,
    connectivityObserver,
) {

    override fun bindFilter() {
        payloadHolder.payload = ExecutorFilter()
    }

    override fun showFilter() {
        val filter = payloadHolder.payload
        // For example, no regions and no sections gives false, while one region alone gives true.
        viewState.setFilterEnabled(!(filter.regions.isEmpty() && filter.sections.isEmpty()))
    }

    override fun applyFilter(regionsAndCategories: RegionsAndCategories) {
        loaded = false
        var categorySize = 0
        // categorySize totals the sections across all categories. For example, categories with 3
        // and 4 sections give 7.
        regionsAndCategories.categories.categoryWithSections.forEach {
            categorySize += it.sections.size
        }
        val sections = mutableListOf<Section>()
        if (payloadHolder.payload.sections.isNotEmpty()) {
            // Stored sections are matched by slug, so the view gets the loaded Section objects. A
            // stored section with no match is dropped, and one found in two categories is added
            // twice.
            payloadHolder.payload.sections.forEach { filterSection ->
                regionsAndCategories.categories.categoryWithSections.forEach { category ->
                    category.sections
                        .find { section -> section.slug == filterSection.slug }
                        ?.let { section ->
                            sections.add(section)
                        }
                }
            }
        }
        // Regions are passed as stored, without matching, along with the count of all loaded
        // regions.
        viewState.showFilters(
            payloadHolder.payload.regions,
            sections,
            regionsAndCategories.regions.size,
            categorySize
        )
    }

    /** The page's reset button: a fresh filter replaces the chosen one and the page loads again. */
    fun resetFilter(reload: Boolean) {
        // The fresh filter is already in place by the time reloadFilter runs.
        bindFilter()
        reloadFilter(reload)
    }
}
