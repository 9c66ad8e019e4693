/*
 * Base presenter for region selection that loads regions through regionInteractor and watches
 * connectivity. On the first view attach it calls loadRegions and subscribes to the connectivity
 * stream. Both results go to a RegionsResultConsumer, built with 0 for the regions load and with 1
 * for connectivity. The regions list and the loaded flag together decide whether loadRegions shows
 * the regions it already holds or fetches them again.
 */
package by.dorrinix.sm.feature.base_filter.base_filter_region

import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import errors.ErrorHandlers
import filterregion.RegionDefaults
import filterregion.RegionMappers
import regions.ui.RegionsResultConsumer
import filterregion.RegionsView
import io.reactivex.rxjava3.internal.observers.k
import reactive.EventStream
import schedulers.SchedulerProvider
import uithread.UiSchedulers

abstract class BaseFilterRegionPresenter<T : RegionsView> : BaseMvpPresenter<T> {

    val regionInteractor: RegionsInteractor
    val schedulers: SchedulerProvider
    val regionModel: ConnectivityObserver
    val regions = ArrayList<Region>()
    var loaded = false

    constructor(
        regionInteractor: RegionsInteractor,
        schedulers: SchedulerProvider,
        regionModel: ConnectivityObserver
    ) {
        this.regionInteractor = regionInteractor
        this.schedulers = schedulers
        this.regionModel = regionModel
    }

    fun loadRegions() {
        // Held regions are shown directly only while loaded is false. If the list is empty, or
        // loaded is true, a new request is made and progress is shown.
        if (regions.isNotEmpty() && !loaded) {
            showRegions(regions)
            return
        }
        viewState.showProgress()
        // The regions are mapped and flat-mapped through RegionMappers, RegionDefaults.initial is
        // emitted first, and the stream is fetched on io and delivered on the main thread.
        val regionsStream = regionInteractor.loadRegions()
            .map(RegionMappers.mapper)
            .flatMap(RegionMappers.flatMapper)
            .startWith(EventStream.just(RegionDefaults.initial))
            .subscribeOn(schedulers.io())
            .observeOn(UiSchedulers.mainThread())
        val observer = k(
            RegionsResultConsumer(this, 0),
            ErrorHandlers.errorHandler
        )
        regionsStream.subscribe(observer)
        addDestroyDisposable(observer)
    }

    abstract fun showRegions(regions: List<Region>)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadRegions()
        // loadRegions runs before this subscription, so the regions request has already started
        // when connectivity events begin to arrive.
        val connectivity = regionModel.observeConnectivity()
            .subscribeOn(schedulers.io())
            .observeOn(UiSchedulers.mainThread())
        val observer = k(
            RegionsResultConsumer(this, 1),
            ErrorHandlers.errorHandler
        )
        connectivity.subscribe(observer)
        addDestroyDisposable(observer)
    }

    abstract fun onRegionsLoaded(regions: List<Region>)
}
