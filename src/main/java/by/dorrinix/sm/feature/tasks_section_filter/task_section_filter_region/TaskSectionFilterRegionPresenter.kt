/*
 * Loads regions for the task filter and keeps the chosen ones in the shared FilterState.
 * showRegions adds each loaded list to the base class's regions and shows it together with the
 * currently selected regions. onRegionsLoaded writes a region list into the filter and posts
 * SectionChangedEvent on the event bus for its subscribers.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region

import bus.EventBus
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.feature.base_filter.base_filter_region.BaseFilterRegionPresenter
import app.ui.filter.SectionChangedEvent
import moxy.InjectViewState
import schedulers.SchedulerProvider
import app.state.FilterState

@InjectViewState
class TaskSectionFilterRegionPresenter(
    regionsInteractor: RegionsInteractor,
    schedulerProvider: SchedulerProvider,
    connectivityObserver: ConnectivityObserver,
    private val filterState: FilterState
) :
    BaseFilterRegionPresenter<TaskSectionFilterRegionView>(
        regionsInteractor, schedulerProvider,
        connectivityObserver
    ) {

    override fun onRegionsLoaded(regionList: List<Region>) {
        // copy keeps every other filter field and swaps only the regions.
        filterState.filter = filterState.filter.copy(regions = regionList)
        EventBus.subject.onNext(SectionChangedEvent())
    }

    override fun showRegions(regionList: List<Region>) {
        loaded = false
        // addAll appends without removing duplicates, so repeated calls make the list grow.
        regions.addAll(regionList)
        viewState.showRegions(
            regionList,
            filterState.filter.regions
        )
    }
}
