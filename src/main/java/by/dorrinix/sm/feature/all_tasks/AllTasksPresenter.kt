/*
 * Presents the filtered list of all tasks, loading page one on each refresh and then later pages
 * one at a time. Each load is an Rx stream that runs on the io scheduler and delivers on the main
 * thread. Its observer is kept in firstPageSubscription or nextPageSubscription and also
 * registered for disposal on destroy. Next-page results go through AllTasksConsumer(0), and
 * connectivity events go through AllTasksConsumer(1), which can call loadTasks or loadNextPage
 * again. The filter is copied from filterHolder, and the holder is reset to a default filter when
 * the presenter is destroyed.
 */
package by.dorrinix.sm.feature.all_tasks

import A8.MultiTypeHandler
import app.state.FilterState
import app.state.ProfileStore
import schedulers.SchedulerProvider
import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.core.interactor.TaskFilterInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.feature.base_subscription_tasks.BaseSubsriptionTasksPresenter
import io.reactivex.rxjava3.internal.observers.k
import app.attachments.ReviewsPresenterContract
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import reactive.EventStream
import app.filter.DefaultCallback as TaskFilter
import handlers.ErrorHandlers

@InjectViewState
class AllTasksPresenter(
    private val tasksInteractor: TaskFilterInteractor,
    private val schedulers: SchedulerProvider,
    private val proposalsSource: ConnectivityObserver,
    val filterHolder: FilterState,
    private val profileStore: ProfileStore
) : BaseSubsriptionTasksPresenter<AllTasksView>(), ReviewsPresenterContract {

    /**
     * Set true by a failed next-page result; it blocks paging until loadNextPage clears it.
     */
    var loadMoreFailed = false
    var firstPageSubscription: k? = null
    var nextPageSubscription: k? = null

    var currentFilter: TaskFilter = TaskFilter()
    private var loadedPages: Int? = 0

    override fun loadMore() {
        loadNextPage()
    }

    /**
     * With no page loaded both sides are null, so this returns true.
     */
    override fun isLastPage(): Boolean {
        return page?.last == page?.current
    }

    /**
     * Paging is allowed only with a known page that is not the last, no running next-page load,
     * and no failure still pending. Example: current 2 and last 5, with no subscription, gives
     * true.
     */
    override fun canLoadMore(): Boolean {
        val page = page
        val nextPage = nextPageSubscription
        return page != null &&
                page.current < page.last &&
                (nextPage == null || nextPage.isDisposed) &&
                !loadMoreFailed
    }

    override fun loadTasks(isFirstPage: Boolean, needRefresh: Boolean) {
        // If tasks are cached and no first-page load or refresh was asked for, the view gets the
        // cached list again without a request.
        if (tasks.isNotEmpty() && !isFirstPage && !needRefresh) {
            showTasks(tasks.toList(), loadedPages, page)
            return
        }

        if (!isFirstPage) {
            isLoading = false
            viewState.showLoading()
        }

        // Disposing the previous load first means an older first-page request can no longer
        // deliver after a newer one.
        firstPageSubscription?.dispose()

        // A first-page load always asks for page 1, using the last page's limit or 30 items when
        // no page is known.
        val perPage = page?.limit ?: 30

        val tasksStream =
            tasksInteractor
                .loadTasksByFilter(currentFilter, 1, perPage)
                .map(AllTasksIntents.firstPageResultMapper)
                .onErrorReturn(AllTasksIntents.firstPageErrorMapper)
                .startWith(EventStream.fromCallable(TasksRequestCallable.PRIMARY))
                .subscribeOn(schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val observer = k(MultiTypeHandler(isFirstPage, this, 5), ErrorHandlers.ON_ERROR_MISSING)
        tasksStream.subscribe(observer)
        firstPageSubscription = observer
        addDestroyDisposable(observer)
    }

    fun applyFilter() {
        val isDefault = filterHolder.isDefault()
        viewState.setFabVisible(isDefault)

        val filter = filterHolder.filter
        // The list reloads only when the filter actually changed; the copy stops later edits to
        // the holder's filter from changing currentFilter.
        if (currentFilter != filter) {
            currentFilter = filter.copy()
            loadTasks(needRefresh = true)
        }
    }

    /** Back to the default filter, and the list for it. */
    fun resetFilter() {
        // If currentFilter already equals the default, applyFilter only updates the FAB and
        // nothing reloads.
        filterHolder.filter = TaskFilter()
        applyFilter()
    }

    /** The executor's proposal on the task was withdrawn: its row loses the proposal. */
    fun sendTaskReservationCancelled(taskId: Long) {
        // Only the first row with a matching taskId changes; an unknown id does nothing.
        val index = tasks.indexOfFirst { it.task.taskId == taskId }
        if (index != -1) {
            tasks[index] = tasks[index].copy(proposal = null)
            viewState.updateTask(tasks[index])
        }
    }

    fun loadNextPage() {
        loadMoreFailed = false
        viewState.hideFooter2()

        nextPageSubscription?.dispose()

        // The request is for the page after the current one. For example, current 3 requests page
        // 4, and with no page loaded it requests page 1.
        val selectedPage = (this.page?.current ?: 0) + 1
        val perPage = page?.limit ?: 30

        val tasksStream =
            tasksInteractor
                .loadTasksByFilter(currentFilter, selectedPage, perPage)
                .map(AllTasksIntents.nextPageResultMapper)
                .onErrorReturn(AllTasksIntents.nextPageErrorMapper)
                .startWith(EventStream.fromCallable(TasksRequestCallable.SECONDARY))
                .subscribeOn(schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val observer = k(AllTasksConsumer(this, 0), ErrorHandlers.ON_ERROR_MISSING)
        tasksStream.subscribe(observer)
        nextPageSubscription = observer
        addDestroyDisposable(observer)
    }

    fun showTasks(items: List<TaskWithProposal>, loadedPages: Int?, page: Page?) {
        isLoading = false
        this.page = page
        // The list is copied, so later appends do not change the caller's list.
        tasks = ArrayList(items)
        this.loadedPages = loadedPages

        viewState.setData(tasks, profileStore.getProfile()?.id ?: 0L, loadedPages)
        // The content view is shown only with items and a known page; otherwise the empty state is
        // shown, even when items exist but page is null.
        if (items.isNotEmpty() && page != null) {
            viewState.showContent()
        } else {
            viewState.showEmpty()
        }
    }

    override fun onDestroy() {
        // The holder is reset before destroying, so whatever reads it next starts from a default
        // filter.
        filterHolder.filter = TaskFilter()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadTasks()

        val connectivityStream =
            proposalsSource.observeConnectivity()
                .subscribeOn(schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val observer = k(AllTasksConsumer(this, 1), ErrorHandlers.ON_ERROR_MISSING)
        connectivityStream.subscribe(observer)
        addDestroyDisposable(observer)

        val isDefault = filterHolder.isDefault()
        viewState.setFabVisible(isDefault)
    }
}
