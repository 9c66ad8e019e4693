/*
 * Loads sections for the filter being created from two sources, the remote SectionRepository and
 * the local SectionDataSource. It merges the two results with SectionsCombiner and delivers them
 * to SectionsCallbacks on the main thread. onFirstViewAttach starts that load first and then
 * subscribes to the selection stream of SectionStore. Both subscriptions are registered through
 * addDisposable.
 */
package by.dorrinix.sm.feature.create_filter.section

import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.model.SectionStore
import by.dorrinix.sm.core.mvp.BaseMvpPresenter

import repository.SectionDataSource
import repository.SectionRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.l_2
import io.reactivex.rxjava3.internal.operators.observable.b0_2
import io.reactivex.rxjava3.internal.operators.observable.d0_2

import moxy.InjectViewState

import schedulers.SchedulerProvider

import filter.SectionFilter

import function.SectionsCombiner

/**
 * Презентер выбора категорий для создаваемого фильтра
 */
@InjectViewState
class SectionsPresenter(
    val repository: SectionRepository,
    val dataSource: SectionDataSource,
    val schedulers: SchedulerProvider,
    val store: SectionStore,
    val filter: SectionFilter
) : BaseMvpPresenter<SectionsView>() {

    var sectionsSubscription: l_2? = null

    var loading = false
    var searchQuery: String?= null
    var sections: List<Section> = arrayListOf()
    /**
     * Загружаем разделы из двух источников и объединяем результат
     */
    fun loadSections() {
        loading = false

        viewState.showLoading()

        // The remote chain wraps repository.getCategories() with SectionsOperators.mapRemote and
        // then filterRemote, and attaches SectionsFallbacks.remote through d0_2; the local chain
        // below mirrors it with the Local variants.
        val remoteCall = b0_2(
            b0_2(repository.getCategories(), SectionsOperators.mapRemote, 1),
            SectionsOperators.filterRemote,
            3
        ).v(d0_2(SectionsFallbacks.remote))

        val localCall = b0_2(
            b0_2(dataSource.getCategories(), SectionsOperators.mapLocal, 1),
            SectionsOperators.filterLocal,
            3
        ).v(d0_2(SectionsFallbacks.local))

        // Both chains and a SectionsCombiner bound to this presenter go to Observable.g, and
        // observeOn moves delivery to the Android main thread so the callbacks can touch the view.
        val combinedCall = android.support.v4.media.session.a_2.l(
            schedulers,
            Observable.g(remoteCall, localCall, SectionsCombiner(this, 0))
        ).observeOn(AndroidSchedulers.mainThread())

        val observer = l_2(SectionsCallbacks(this, 0), Functions.ON_ERROR_MISSING)
        combinedCall.subscribe(observer)
        addDisposable(observer)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Loading starts before the selection stream is subscribed, which is the reverse of the
        // order SearchSectionPresenter uses.
        loadSections()

        val selectedCall = android.support.v4.media.session.a_2.l(schedulers, store.observeSelected())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = l_2(SectionsCallbacks(this, 2), Functions.ON_ERROR_MISSING)
        selectedCall.subscribe(observer)
        addDisposable(observer)
    }
}
