/*
 * Loads the user's offer tasks as cursor-based pages, attaches proposals, and keeps the combined
 * list and the latest page for the view. The first page comes from loadTasks and replaces the
 * list. Later pages come from loadNextPage and are appended. Each kind has its own disposable, so
 * a new request disposes the earlier one of the same kind, and canLoadMore blocks paging while
 * either is running. On first attach it loads once and then reloads silently whenever connectivity
 * reports connected. updateTaskState edits the cached list and/or publishes seen events, depending
 * on the action bits.
 */
package by.dorrinix.sm.feature.user_offer_tasks

import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.core.interactor.TaskCreateInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.model.SeenOfferTasksStore
import by.dorrinix.sm.core.model.TaskSeenEvent
import by.dorrinix.sm.feature.base_subscription_tasks.BaseSubsriptionTasksPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import lifecycle.PresenterEvent
import moxy.InjectViewState
import app.quanebex.TaskNavigationListener
import app.attachments.ReviewsPresenterContract
import app.state.ProfileStore
import schedulers.SchedulerProvider

@InjectViewState
class UserOfferTasksPresenter(

    val interactor: TaskCreateInteractor,
    val connectivityObserver: ConnectivityObserver,
    val schedulerProvider: SchedulerProvider,
    val profileStore: ProfileStore,
    val seenStore: SeenOfferTasksStore,

) : BaseSubsriptionTasksPresenter<OfferTasksView>(), TaskNavigationListener, ReviewsPresenterContract {



    /**
     * First-page subscription; it is disposed before each new first-page load.
     */
    var disposable1: Disposable? = null
    /** Set when a first-page load failed; cleared by the next load or result. */
    var hasError = false
    /**
     * Next-page subscription; it is disposed before each new next-page load.
     */
    var disposable2: Disposable? = null

    override fun isLastPage(): Boolean {
        // Also true while no page has loaded (page is null), so nothing pages before the first
        // result.
        return page?.cursor == null
    }

    override fun loadMore() {
        loadNextPage(page?.cursor)
    }

    /** No load is running (neither the first page nor a next one) and another page exists. */
    override fun canLoadMore(): Boolean {
        // A null disposable counts as idle.
        return !isLastPage() && (disposable2?.isDisposed ?: true) && (disposable1?.isDisposed ?: true)
    }

    override fun loadTasks(totally: Boolean, silently: Boolean) {

        // Cache shortcut: a visible, non-total request with tasks already held re-applies them
        // without a network call.
        if (tasks.isNotEmpty() && !totally && !silently) {
            applyTasks(tasks, page)
            return
        }

        if (!totally) {
            hasError = false
            viewState.showLoading()
        }

        // Disposing the previous load stops its late response from overwriting this one.
        disposable1?.dispose()
        // Token, then the first page (null cursor), then proposals, run on io and delivered on the
        // main thread. Errors become Failure values, so the subscriber never gets onError. The
        // leading Empty is ignored.
        val disposable = (interactor.userRepository.accessToken as Observable<String>)
            .flatMap({ token -> interactor.loadOfferTasks(token, null) }, Int.MAX_VALUE)
            .flatMap({ response -> interactor.attachProposals(response) }, Int.MAX_VALUE)
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map<TasksLoadResult> { response -> TasksLoadResult.Success(response) }
            .onErrorReturn { error -> TasksLoadResult.Failure(error) }
            .startWith(Observable.fromCallable { TasksLoadResult.Empty })
            .subscribe { result ->
                if (result is TasksLoadResult.Success) {
                    // A first-page result replaces the whole list.
                    applyTasks(result.tasks, result.page)
                } else if (result is TasksLoadResult.Failure && !totally) {
                    hasError = true
                    viewState.showError(result.error)
                }
            }
        disposable1 = disposable

        addDisposable(disposable)
    }

    fun loadNextPage(cursor: String?) {
        disposable2?.dispose()
        val disposable = (interactor.userRepository.accessToken as Observable<String>)
            .flatMap({ token -> interactor.loadOfferTasks(token, cursor) }, Int.MAX_VALUE)
            .flatMap({ response -> interactor.attachProposals(response) }, Int.MAX_VALUE)
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map<TasksLoadResult> { response -> TasksLoadResult.Success(response) }
            .onErrorReturn { error -> TasksLoadResult.Failure(error) }
            .startWith(Observable.fromCallable { TasksLoadResult.Empty })
            .subscribe { result ->
                if (result is TasksLoadResult.Success) {
                    // Appends to the current list and takes the new page's cursor. For example, 20
                    // held + 20 fetched = 40. Failures and Empty are ignored, and duplicates are
                    // not removed.
                    applyTasks(tasks + result.tasks, result.page)
                }
            }
        disposable2 = disposable

        addDisposable(disposable)
    }


    fun applyTasks(
        tasks: List<TaskWithProposal>,
        page: Page?,
    ) {
        hasError = false
        this.page = page
        // Keeps its own copy for the in-place edits made by updateTaskState. The view gets the
        // list that was passed in.
        this.tasks = ArrayList(tasks)
        viewState.setData(tasks, profileStore.getProfile()?.id ?: 0L)

        // The empty/content choice follows the stored copy's size.
        if (this.tasks.isNotEmpty()) {
            viewState.showContent()
        } else {
            viewState.showEmpty()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The initial load runs before the connectivity subscription starts.
        loadTasks()
        val disposable = connectivityObserver.observeConnectivity()
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { connectivity -> if ((connectivity as G7.a_2).isConnected) loadTasks(true, true) }
        // Tied to the presenter's DESTROY event.
        addDisposable(disposable, PresenterEvent.DESTROY)
    }

    // A set ACTION_OPENED bit skips the seen notification, a set ACTION_PROPOSAL bit leaves the list unchanged
    fun updateTaskState(taskId: Long, action: Int) {
        // For example, ACTION_OPENED (2) gives notify false and update true. ACTION_PROPOSAL (4)
        // gives notify true and update false. 0 does both, and 6 does neither.
        val notify = (action and ACTION_OPENED) == 0
        val update = (action and ACTION_PROPOSAL) == 0

        // An unknown taskId does nothing, not even a notification.
        val pos = tasks.indexOfFirst { it.task.taskId == taskId }

        if (pos != -1) {
            // The replacement clears finalPrice. It is built even when update is false, but then
            // it is discarded.
            val updated = tasks[pos].copy(
                task = tasks[pos].task.copy(
                    finalPrice = null,
                )
            )
            if (update) {
                tasks[pos] = updated
            }
            if (notify) {
                // The seen event goes out through the seen-offer store's relay.
                seenStore.relay.accept(TaskSeenEvent(taskId))
            }
        }
    }

    companion object {

        /**
         * Distinct single bits, so both can be combined in one action value.
         */
        const val ACTION_OPENED = 2

        const val ACTION_PROPOSAL = 4
    }
}
