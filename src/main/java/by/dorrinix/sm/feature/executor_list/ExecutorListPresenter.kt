/*
 * Drives a paged list of executor profiles for the view. The companion's loadExecutors loads
 * categories and then the first page, while loadNextPage appends the following pages. Each request
 * is mapped through the ExecutorListRouter instances into loading, success or error results, and
 * these results are handled on the main thread. All of these paths share the cached list, the
 * current page and two failure flags. A connectivity subscription reads those flags to retry
 * either the first page or the next page.
 */
package by.dorrinix.sm.feature.executor_list

import app.attachments.ReviewsPresenterContract
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.executor.ExecutorProfile
import by.dorrinix.sm.core.backend.entity.services.executor.Executors
import by.dorrinix.sm.core.backend.entity.services.section.Categories
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.ExecutorSearchInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.ui.base.presenter.BurgerCounterPresenter
import app.filter2.ExecutorFilter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import lifecycle.PresenterEvent
import moxy.InjectViewState
import schedulers.SchedulerProvider
import app.state.CountersHolder
import app.state.PayloadHolder
import app.state.ProfileStore

@Suppress("UNCHECKED_CAST") // the executors search answers an untyped Observable of Executors
@InjectViewState
class ExecutorListPresenter(
    private val executorsInteractor: ExecutorSearchInteractor,
    private val schedulerProvider: SchedulerProvider,
    countersHolder: CountersHolder,
    private val connectivityObserver: ConnectivityObserver,
    val filterState: PayloadHolder,
    val profileStore: ProfileStore,
    private val categoriesInteractor: CategoriesSourceInteractor
) : BurgerCounterPresenter<ExecutorListView>(countersHolder, schedulerProvider), ReviewsPresenterContract {

    /**
     * Set when a first-page load fails and cleared by showExecutors or by a non-silent reload.
     * While it is true, regained connectivity forces a first-page reload.
     */
    private var reloadPending = false
    /**
     * Set when a next-page request fails. It keeps canLoadMore false until it is cleared, and it
     * makes regained connectivity retry loadNextPage.
     */
    private var loadFailed = false

    /**
     * Holds the latest next-page subscription, which is disposed before a new request starts.
     * canLoadMore answers true only when this is null or already disposed.
     */
    private var pageRequest: Disposable? = null
    /**
     * Becomes null when a first-page response carries no page. Then isLastPage is true,
     * canLoadMore is false, and loadNextPage asks for page 1 with a limit of 30.
     */
    private var currentPage: Page? = Page.emptyForTasks()
        set(value) {
            field = value
        }
    /**
     * Passed to setLoading when there is nothing to show; null counts as false.
     */
    var emptyState: Boolean? = null
    /** When true, an executor row opens the profile as a foreign one even for the user's own (ExecutorViewHolder). */
    var forceForeignProfile: Boolean? = null
    /**
     * Assigned only inside loadExecutors after categories arrive, so calling offerTask earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var categories: Categories

    /**
     * Stored by showExecutors and handed back when the cached list is shown again.
     */
    private var pageIndex: Int? = 0


    /**
     * The filter used for the last forced reload. onFilterChanged compares against it to skip
     * reloads when the filter has not changed.
     */
    private var lastFilter = ExecutorFilter()
    /**
     * Pages accumulated so far. showExecutors replaces it, each next page appends to it, and while
     * it is non-empty a plain loadExecutors call shows it again instead of fetching.
     */
    private var loadedExecutors: MutableList<ExecutorProfile> = ArrayList()

    /**
     * Also true when currentPage is null, because null equals null.
     */
    override fun isLastPage(): Boolean {
        return currentPage?.last == currentPage?.current
    }

    override fun loadMore() {
        loadNextPage()
    }

    /**
     * Needs a page whose current index is below its last, no live request and no failed page. For
     * example, current 2 and last 5 with no request running gives true.
     */
    override fun canLoadMore(): Boolean {
        return (currentPage?.let { (it.current < it.last) } ?: false) && (pageRequest?.isDisposed
            ?: true) && !loadFailed
    }

    fun onFilterChanged() {
        // The flag is true only when the filter has neither regions nor sections.
        viewState.changeFab(filterState.payload.regions.isEmpty() && filterState.payload.sections.isEmpty())

        // An equal filter causes no request at all. A different one forces the first page to load
        // again.
        if (lastFilter != filterState.payload) {
            lastFilter = filterState.payload.copy()
            loadExecutors(
                this,
                forceReload = true,
            )
        }

    }


    /**
     * Loads the page that follows the current one.
     */
    fun loadNextPage() {
        // Clears the previous failure so the retry starts with a clean footer.
        loadFailed = false
        viewState.hideFooter()

        // Disposing the previous request keeps two next-page responses from appending out of
        // order.
        pageRequest?.dispose()
        // Asks for the page after the current one, using the page's limit or 30. For example,
        // current 3 with limit 20 requests page 4 of 20. LoadingResults.nextPage is emitted first,
        // and onErrorReturn turns failures into error items so the stream does not end with
        // onError.
        executorsInteractor
            .loadExecutors(filterState.payload, if (currentPage != null) currentPage!!.current + 1 else 1, currentPage?.limit ?: 30)
            .map(ExecutorListRouter.nextPageMapper)
            .onErrorReturn(ExecutorListRouter.nextPageErrorMapper)
            .startWith(Observable.just(LoadingResults.nextPage))
            .subscribeOn(schedulerProvider.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                onNextPageSuccess()
            ).also { disposable ->
                pageRequest = disposable
                // Also disposed when the presenter is destroyed.
                addDestroyDisposable(disposable)
            }
    }

    /**
     * Maps each section name of the profile to ids by scanning every category. A name found in two
     * categories adds both ids, and unmatched names add nothing. For example, "A" with id 5 in one
     * category and id 9 in another gives [5, 9].
     */
    fun offerTask(executorProfile: ExecutorProfile) {
        val sectionsIds = ArrayList<Int>().apply {
            executorProfile.sections?.forEach { name ->
                for (category in categories.categoryWithSections) {
                    val section = category.sections.firstOrNull { it.name == name }
                    if (section != null) {
                        add(section.id)
                    }
                }
            }
        }
        viewState.showOfferTask(executorProfile.id, sectionsIds)
    }

    fun showExecutors(executors: List<ExecutorProfile>, index: Int?, page: Page?) {
        // A successful first page clears the pending reload before the cache is replaced.
        reloadPending = false
        currentPage = page
        loadedExecutors = executors.toMutableList()
        pageIndex = index

        viewState.setData(
            executors,
            index,
            profileStore.getProfile()
        )
        // Content needs both items and a page. Otherwise the empty state shows, with the flag
        // defaulting to false. (The view's showEmptyState shows the list; setLoading the placeholder.)
        if (executors.isNotEmpty() && page != null) {
            viewState.showEmptyState()

        } else {
            viewState.setLoading(emptyState ?: false)
        }
    }

    /**
     * Typed Any because the router mappers return Any; results are told apart by type.
     */
    private fun onNextPageSuccess(): Consumer<Any> {
        // Results are told apart by type; any other type is ignored.
        return Consumer {
            when (it) {
                is NetworkLoading<*> -> {
                    loadFailed = false
                    viewState.hideFooter()
                }

                is ErrorResult<*> -> {
                    loadFailed = true
                    viewState.showFooterError(it.error)
                }

                is NetworkSuccess<*> -> {
                    // Assumes the router's success item wraps Executors.
                    val executors = it.body as Executors
                    val list = executors.executors
                    // When the response has no page, the previous page stays current.
                    executors.page?.let { page ->
                        currentPage = page

                    }
                    // Appended to the cache, so showing the list again keeps every loaded page.
                    loadedExecutors.addAll(list)
                    loadFailed = false
                    viewState.showEmptyState()
                    viewState.appendData(list)
                }
            }
        }
    }

    override fun onDestroy() {
        // Resets the holder's payload to a default ExecutorFilter before the base cleanup runs.
        filterState.payload = ExecutorFilter()
        super.onDestroy()
    }

    /**
     * Invoked when the view is first created.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A non-forced load: it reuses the cache when it holds items, and fetches otherwise.
        loadExecutors(
            this,
        )
        // On connect, a pending reload takes precedence over a failed next page. When neither flag
        // is set, nothing happens.
        connectivityObserver.observeConnectivity()
            .subscribeOn(schedulerProvider.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                if (state.isConnected) {
                    if (reloadPending || loadFailed) {
                        if (reloadPending) {
                            loadExecutors(this, forceReload = true)
                        } else {
                            loadNextPage()
                        }
                    }
                }
            }
            .also {
                // Disposed on DESTROY.
                addDisposable(it, PresenterEvent.DESTROY)
            }
        // Sets the FAB from the filter, as onFilterChanged does.
        viewState.changeFab(filterState.payload.regions.isEmpty() && filterState.payload.sections.isEmpty())
    }

    companion object {

        /**
         * Loads the categories and the first page of executors; shows the already loaded list
         * instead when it is neither forced nor silent.
         */
        fun loadExecutors(presenter: ExecutorListPresenter, forceReload: Boolean = false, silent: Boolean = false) {
            // The cache is reused only for a plain call; forced and silent calls always fetch.
            if (presenter.loadedExecutors.isNotEmpty() && !forceReload && !silent) {
                presenter.showExecutors(presenter.loadedExecutors, presenter.pageIndex, presenter.currentPage)
            } else {
                // A silent call leaves reloadPending and the visible state alone. On error it
                // still sets reloadPending but shows nothing.
                if (!silent) {
                    presenter.reloadPending = false
                    presenter.viewState.showState()
                }

                (presenter.categoriesInteractor.loadCategories() as Observable<Categories>)
                    .flatMap {
                        presenter.categories = it as Categories
                        presenter.executorsInteractor.loadExecutors(
                            presenter.filterState.payload,
                            1,
                            presenter.currentPage?.limit ?: 30
                        ) as Observable<Executors>
                    }
                    .map {
                        // With sections selected, each profile's matching section names move to
                        // the front in the profile's own order, followed by the rest. For example,
                        // profile [A, B, C] with C and A selected becomes [A, C, B].
                        if (presenter.filterState.payload.sections.isNotEmpty()) {
                            val executors = ArrayList<ExecutorProfile>()
                            val sections = presenter.filterState.payload.sections
                            it.executors.forEach { execItem ->
                                // Sections selected in the filter go first, in the profile's order
                                val filteredSections = ArrayList<String>()
                                // A profile with null sections gets an empty list.
                                val unFiltered = execItem.sections?.toMutableList() ?: ArrayList()
                                val iterator = unFiltered.iterator()
                                while (iterator.hasNext()) {
                                    val name = iterator.next()
                                    if (sections.firstOrNull { section -> section.name == name } != null) {
                                        filteredSections.add(name)
                                        iterator.remove()
                                    }
                                }
                                filteredSections.addAll(unFiltered)
                                executors.add(execItem.copy(sections = filteredSections))
                            }
                            it.copy(executors = executors)
                        } else {
                            it
                        }
                    }
                    .map(ExecutorListRouter.firstPageMapper)
                    .onErrorReturn(ExecutorListRouter.firstPageErrorMapper)
                    .startWith(Observable.just(LoadingResults.firstPage))
                    .subscribeOn(presenter.schedulerProvider.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { result ->
                        when (result) {
                            is NetworkSuccess<*> -> {
                                // The index passed is the size of the list cached before this
                                // response replaces it.
                                val executors = result.body as Executors
                                presenter.showExecutors(
                                    executors.executors,
                                    presenter.loadedExecutors.size,
                                    executors.page
                                )
                            }

                            is ErrorResult<*> -> {
                                // The loading item from startWith matches no branch here. An error
                                // marks a pending reload so that regained connectivity retries.
                                presenter.reloadPending = true
                                if (!silent)
                                    presenter.viewState.showError(result.error)
                            }
                        }
                    }
                    .also { presenter.addDisposable(it, PresenterEvent.DESTROY) }
            }
        }
    }

}
