/*
 * Base presenter for the main filter screen that loads regions and categories together and watches
 * connectivity. Every attachView calls showFilter, and only the first also subscribes to
 * connectivity and starts reloadFilter(false). reloadFilter combines the regions and categories
 * loads with combineLatest, maps and flat-maps the result through CountMappers, and emits
 * FilterMappers.initial first. The work runs on the io scheduler, and a ResultConsumer that holds
 * the reload flag receives the results on the main thread.
 */
package by.dorrinix.sm.feature.base_filter.base_filter_main

import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import dispatch.ResultConsumer
import errors.ErrorHandlers
import filtermain.CountMappers
import filtermain.FilterMainView
import filtermain.FilterMappers
import app.filter.RegionsAndCategories
import io.reactivex.rxjava3.internal.observers.k
import io.reactivex.rxjava3.internal.operators.single.h
import evnotor.ProtoKeyParser
import reactive.EventStream
import schedulers.SchedulerProvider
import uithread.UiSchedulers

abstract class BaseFilterMainPresenter<T: FilterMainView> : BaseMvpPresenter<T> {

    val filterInteractor: RegionsInteractor
    val countInteractor: CategoriesSourceInteractor
    val schedulers: SchedulerProvider
    val filterModel: ConnectivityObserver

    var loaded = false

    /**
     * This is set by the first attachView, so later attaches do not add a second set of
     * connectivity and filter subscriptions.
     */
    private var subscribed = false

    constructor(
        filterInteractor: RegionsInteractor,
        countInteractor: CategoriesSourceInteractor,
        schedulers: SchedulerProvider,
        filterModel: ConnectivityObserver
    ){
        this.filterInteractor = filterInteractor
        this.countInteractor = countInteractor
        this.schedulers = schedulers
        this.filterModel = filterModel
    }

    abstract fun bindFilter()
    abstract fun showFilter()
    abstract fun applyFilter(filter: RegionsAndCategories)

    /**
     * Runs on every attach; subscriptions are made on the first attach only and each lives
     * until the presenter is destroyed.
     */
    override fun attachView(view: T) {
        super.attachView(view)
        showFilter()
        if (subscribed) return
        subscribed = true
        val connectivity = filterModel.observeConnectivity()
            .subscribeOn(schedulers.io())
            .observeOn(UiSchedulers.mainThread())
        val observer = k(h(2, this), ErrorHandlers.errorHandler)
        connectivity.subscribe(observer)
        addDestroyDisposable(observer)
        reloadFilter(false)
    }

    fun reloadFilter(reload: Boolean) {
        // A first load (false) clears loaded and shows progress. A reload (true) leaves both
        // loaded and the view as they are while new data is fetched.
        if (!reload) {
            loaded = false
            viewState.showProgress()
        }
        val filters = EventStream.combineLatest(
            filterInteractor.loadRegions(),
            countInteractor.loadCategories(),
            ProtoKeyParser(12)
        ).map(CountMappers.mapper).flatMap(CountMappers.flatMapper).startWith(EventStream.just(FilterMappers.initial))
            .subscribeOn(schedulers.io())
            .observeOn(UiSchedulers.mainThread())
        val observer = k(ResultConsumer(reload, this, 15), ErrorHandlers.errorHandler)
        filters.subscribe(observer)
        // Each call registers one more subscription with addDestroyDisposable, and earlier
        // subscriptions are not disposed here.
        addDestroyDisposable(observer)
    }
}
