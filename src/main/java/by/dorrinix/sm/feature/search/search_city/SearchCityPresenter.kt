/*
 * Holds the town search state that SearchCityHandler reads and writes: the current query, the
 * loaded cities, the paging position and two failure flags. On the first view attach it subscribes
 * to connectivity changes and shows any cities kept from before. It loads further pages for the
 * endless scroll listener through its paging contract, allowing only one page request at a time.
 */
package by.dorrinix.sm.feature.search.search_city

import by.dorrinix.sm.core.analytics.AnalyticsTracker2 as AnalyticsTracker
import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.geo.Town
import by.dorrinix.sm.core.interactor.TownsSearchInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import moxy.InjectViewState
import app.attachments.ReviewsPresenterContract
import schedulers.SchedulerProvider

@InjectViewState
class SearchCityPresenter(
        val interactor: TownsSearchInteractor,
        val schedulers: SchedulerProvider,
        val repository: ConnectivityObserver,
        val analytics: AnalyticsTracker,
        val preferences: TaskFormModel,
) : BaseMvpPresenter<SearchCityView>(), ReviewsPresenterContract {

    /**
     * True after the last new search failed; checked on reconnect and on view attach.
     */
    var searchFailed = false
    var pagingFailed = false

    lateinit var searchObservable: PublishRelay<String>
    /**
     * The running page request; null or disposed means no page is loading.
     */
    var searchSubscription: Disposable? = null
    var query = ""
    val cities = ArrayList<Town>()
    var page: Page = Page.emptyForReviews()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val observer = repository.observeConnectivity()
                .subscribeOn(schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchCityHandler(this, 1))
        addDisposable(observer)
        // A view attached again after a successful search sees its list without a new request.
        if (cities.isNotEmpty() && !searchFailed) {
            viewState.showTowns(cities)
        }
    }

    fun loadPage(page: Int) {
        // Cancels an earlier page load so that only one page result can arrive.
        searchSubscription?.dispose()
        val observer = interactor.searchTowns(page, query)
                .subscribeOn(schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchCityHandler(this, 0))
        searchSubscription = observer
        addDisposable(observer)
    }

    override fun loadMore() {
        loadPage(page.current + 1)
    }

    override fun isLastPage(): Boolean {
        // With current 3 and last 3 this returns true.
        return page.last == page.current
    }

    override fun canLoadMore(): Boolean =
            page.current < page.last && searchSubscription?.isDisposed != false && !pagingFailed
}
