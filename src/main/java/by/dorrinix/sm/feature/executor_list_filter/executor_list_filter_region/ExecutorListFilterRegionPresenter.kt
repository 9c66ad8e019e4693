/*
 * Links the region picker to the executor filter in payloadHolder. onRegionsLoaded writes a region
 * list into the filter and posts SectionChangedEvent on EventBus. showRegions appends the loaded
 * list to regions and shows it with the filter's current regions as the selection.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region

import bus.EventBus
import schedulers.SchedulerProvider
import app.state.PayloadHolder
import app.ui.filter.SectionChangedEvent
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.feature.base_filter.base_filter_region.BaseFilterRegionPresenter
import moxy.InjectViewState

@InjectViewState
class ExecutorListFilterRegionPresenter(
    regionsInteractor: RegionsInteractor,
    schedulerProvider: SchedulerProvider,
    connectivityObserver: ConnectivityObserver,
) : BaseFilterRegionPresenter<ExecutorListFilterRegionView>(
    regionsInteractor,
    schedulerProvider,
    connectivityObserver,
) {

    /**
     * Must be assigned before onRegionsLoaded or showRegions runs, or the lateinit read throws.
     */
    lateinit var payloadHolder: PayloadHolder

    override fun onRegionsLoaded(regionList: List<Region>) {
        // copy replaces only the regions and keeps the filter's sections.
        payloadHolder.payload = payloadHolder.payload.copy(regions = regionList)
        EventBus.subject.onNext(SectionChangedEvent())
    }

    override fun showRegions(regionList: List<Region>) {
        loaded = false
        regionList.toCollection(regions)
        viewState.showRegions(regionList, payloadHolder.payload.regions)
    }
}
