/*
 * Packs the search callbacks into one class whose role is chosen by kind. As a Predicate it gates
 * and stores queries, and as a Function it starts a first-page search. As a Consumer it turns
 * network results or connectivity events into presenter state and view calls. All kinds share
 * state only through the presenter's query, page, cities, searchFailed and pagingFailed fields.
 * test and apply ignore kind.
 */
package by.dorrinix.sm.feature.search.search_city

import android.support.v4.media.session.a_2
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.geo.Towns
import connectivity.ConnectivityEvent as PagingEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import logging.Logger3

/**
 * Callbacks of the town search. For accept, kind 0 handles a loaded next page,
 * kind 1 a connectivity change and any other kind the result of a new search.
 */
class SearchCityHandler(private val presenter: SearchCityPresenter, private val kind: Int) : Consumer<Any>,
        Function<String, Observable<NetworkResult<Towns>>>, Predicate<String> {

    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                // Results of a further page, started by loadPage.
                val response = o as NetworkResult<*>
                if (response is NetworkLoading<*>) {
                    // A new attempt clears the paging failure and shows the loading footer.
                    presenter.pagingFailed = false
                    presenter.viewState.showFooter()
                }
                else if (response is NetworkSuccess<*>) {
                    val serverResponse = response.body as Towns
                    // Saving the page makes the next loadMore request page.current + 1.
                    presenter.page = serverResponse.page
                    val towns = serverResponse.towns
                    presenter.cities.addAll(towns)
                    presenter.viewState.appendTowns(towns)
                }
                else if (response is ErrorResult<*>) {
                    val error = response.error
                    // Setting this makes canLoadMore false, which stops scroll-triggered loads
                    // until a reconnect retries the page.
                    presenter.pagingFailed = true
                    Logger3.e(error)
                    presenter.viewState.showFooterError(error)
                }
            }
            1 -> {
                val event = o as PagingEvent
                // After reconnecting, a failed search has priority and is run again through the
                // relay. Otherwise the failed page is requested again: with page.current 2,
                // loadPage(3).
                if (event.isConnected) {
                    val searchFailed = presenter.searchFailed
                    if (searchFailed || presenter.pagingFailed) {
                        if (searchFailed)
                            presenter.searchObservable.accept(presenter.query)
                        else
                            presenter.loadPage(presenter.page.current + 1)
                    }
                }
            }
            else -> {
                val response = o as NetworkResult<*>
                val searchedData = presenter.cities
                if (response is NetworkLoading<*>) {
                    // Any new search attempt clears the old failure flag.
                    presenter.searchFailed = false
                    presenter.viewState.showState()
                }
                else if (response is ErrorResult<*>) {
                    val error = response.error
                    // Makes a reconnect re-run the search and keeps onFirstViewAttach from
                    // restoring the old cities.
                    presenter.searchFailed = true
                    Logger3.e(error)
                    presenter.viewState.showError(error)
                }
                else if (response is NetworkSuccess<*>) {
                    val serverResponse = response.body as Towns
                    // Replaces the paging position, so loadMore continues from this search's page.
                    presenter.page = serverResponse.page
                    val towns = serverResponse.towns
                    if (towns.isEmpty()) {
                        presenter.viewState.showEmptyState()
                    }
                    else {
                        // The query can become empty or too short after the request started, because
                        // the filter stores it even for rejected text. In that case the late result
                        // is not shown.
                        if (presenter.query.length <= 1)
                            presenter.viewState.showContent()
                        else {
                            a_2.E(towns, searchedData)
                            // The view receives presenter.cities, the same list that later pages
                            // extend.
                            presenter.viewState.showTowns(searchedData)
                        }
                    }
                }
            }
        }
    }

    override fun apply(value: String): Observable<NetworkResult<Towns>> {
        @Suppress("UNCHECKED_CAST")
        return presenter.interactor.searchTowns(1, value.trim()) as Observable<NetworkResult<Towns>>
    }

    override fun test(text: String): Boolean {
        // " a " becomes "a", which has one character: it is stored, the list is shown and the
        // search is dropped. "ab" passes.
        val query = text.trim()

        presenter.query = query
        if (query.length > 1)
            return true
        presenter.viewState.showContent()
        return false
    }

}
