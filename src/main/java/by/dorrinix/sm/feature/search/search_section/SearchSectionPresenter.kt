/*
 * Loads sections from SectionDataSource and passes them to SearchSectionCallbacks on the main
 * thread, while also following the selection stream of SectionStore. onFirstViewAttach subscribes
 * to the selection first and only then starts loadSections.
 */
package by.dorrinix.sm.feature.search.search_section

import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.model.SectionStore
import by.dorrinix.sm.core.mvp.BaseMvpPresenter

import repository.SectionDataSource

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.l_2
import io.reactivex.rxjava3.internal.operators.observable.b0_2
import io.reactivex.rxjava3.internal.operators.observable.d0_2

import lifecycle.PresenterEvent

import moxy.InjectViewState

import schedulers.SchedulerProvider

/**
 * Презентер для выбора категорий в фильтре поиске объявлений
 */
@InjectViewState
class SearchSectionPresenter (
    val repository: SectionDataSource,
    val schedulers: SchedulerProvider,
    val store: SectionStore
): BaseMvpPresenter<SearchSectionView>() {


    var sections: List<Section> = arrayListOf()
    var loading = false
    var page = 0
    var query: String? = null

    var results: List<Section> = arrayListOf()

    /**
     * Загрузка разделов
     */
    fun loadSections() {
        loading = false

        viewState.showLoading()

        // There is a single source here: getCategories() passes through
        // SearchSectionCallbacks(this, 0), then through SearchSectionOperators.mapSections and
        // filterSections, with SearchSectionFallback.instance attached via d0_2.
        val remoteCall = b0_2(
            b0_2(
                b0_2(repository.getCategories(), SearchSectionCallbacks(this, 0), 1),
                SearchSectionOperators.mapSections,
                1
            ),
            SearchSectionOperators.filterSections,
            3
        ).v(d0_2(SearchSectionFallback.instance))

        val scheduledCall = android.support.v4.media.session.a_2.l(schedulers, remoteCall)
            .observeOn(AndroidSchedulers.mainThread())

        // The final result goes to another SearchSectionCallbacks built with argument 0, a
        // separate instance from the one inside the chain above.
        val observer = l_2(SearchSectionCallbacks(this, 0), Functions.ON_ERROR_MISSING)
        scheduledCall.subscribe(observer)
        // This subscription is registered with PresenterEvent.DESTROY through addDisposableUntil,
        // whereas the selection subscription uses plain addDisposable.
        addDisposableUntil(observer, PresenterEvent.DESTROY)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val selectedCall = android.support.v4.media.session.a_2.l(schedulers, store.observeSelected())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = l_2(SearchSectionCallbacks(this, 1), Functions.ON_ERROR_MISSING)
        selectedCall.subscribe(observer)
        addDisposable(observer)

        loadSections()
    }

}
