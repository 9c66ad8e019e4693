/*
 * Loads tasks page by page from getRelatedTasks and feeds them to UserCustomerTasksView. When the
 * first view attaches, the presenter registers for account changes. An authorized session then
 * starts loadInitial, which watches connectivity, loads page 1 and listens to the event bus; a
 * signed-out session shows the placeholder instead. Each request emits a loading marker first,
 * maps failures into values, runs on the background scheduler and is observed on the main thread
 * by consumers that call back into this presenter. loadedTasks and currentPage hold the state that
 * paging and cached reloads read.
 */
package by.dorrinix.sm.feature.user_customer_tasks

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import android.support.v4.media.session.a_2

import by.dorrinix.sm.core.analytics.AnalyticsTracker2
import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.task.Task
import by.dorrinix.sm.core.interactor.TaskInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.ui.base.presenter.BurgerCounterPresenter

import consumers.RefreshResultConsumer
import eventbus.EventBus
import app.attachments.ReviewsPresenterContract
import schedulers.SchedulerProvider
import app.state.CatalogState
import app.state.CountersHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.ArrayList

import moxy.InjectViewState

import timber.log.Timber

import zb.o_2

@InjectViewState
class UserCustomerTasksPresenter(
    private val catalogState: CatalogState,
    private val tasksInteractor: TaskInteractor,
    private val schedulers: SchedulerProvider,
    private val taskRepository: ConnectivityObserver,
    private val userSession: AuthSessionStore,
    private val analytics: AnalyticsTracker2,
    private val userRepository: TaskFormModel,
    countersHolder: CountersHolder,
) : BurgerCounterPresenter<UserCustomerTasksView>(countersHolder, schedulers),
    ReviewsPresenterContract, OnAccountsUpdateListener {

    /**
     * Tasks collected so far. A non-empty list lets loadTasks answer from memory, and setTasks
     * always receives this list.
     */
    val loadedTasks = ArrayList<Task>()

    /**
     * Paging position from the latest page applied; it starts as Page.empty().
     */
    var currentPage: Page = Page.empty()

    var isRefreshing: Boolean = false
    var isLoadingMore: Boolean = false

    private var tasksSubscription: Disposable? = null
    private var pageSubscription: Disposable? = null
    private var changesSubscription: Disposable? = null
    private var eventsSubscription: Disposable? = null

    override fun isLastPage(): Boolean {
        // True when the current page number equals the last one, for example current 3 and last 3.
        return currentPage.last == currentPage.current
    }

    override fun loadMore() {
        loadNextPage()
    }

    /**
     * For example, current 2, last 5, no page request running and isLoadingMore false gives true;
     * a live pageSubscription blocks a second request.
     */
    override fun canLoadMore(): Boolean {
        return currentPage.current < currentPage.last
                && (pageSubscription?.isDisposed ?: true)
                && !isLoadingMore
    }

    fun loadNextPage() {
        isLoadingMore = false
        viewState.showFooter()
        // Only one page request stays live, because the previous one is disposed before the next
        // is made.
        pageSubscription?.dispose()
        // Always asks for the page after currentPage.current, for example 3 when current is 2.
        val nextPage = currentPage.current + 1
        val subscription = tasksInteractor.getRelatedTasks(nextPage)
            .map(TasksMapper.tasksMapper)
            .onErrorReturn(TasksMapper.errorMapper)
            .startWith(Observable.just(LoadingStates.nextPage))
            .subscribeOn(schedulers.backgroundThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PresenterResultConsumer(this, 0))
        pageSubscription = subscription
        addDisposable(subscription)
    }

    fun loadTasks(isRefreshing: Boolean = false, showError: Boolean = false) {
        // With tasks already loaded, a plain call (neither refreshing nor showError) re-applies
        // them with currentPage and makes no request.
        if (!loadedTasks.isEmpty()) {
            if (!isRefreshing && !showError) {
                applyPage(o_2.M0(loadedTasks), currentPage)
                return
            }
        }
        // Only a non-refresh load shows the full-screen loader; a refresh keeps the swipe spinner
        // instead.
        if (!isRefreshing) {
            this.isRefreshing = false
            viewState.showLoading()
        }
        tasksSubscription?.dispose()
        // Always restarts from page 1, and RefreshResultConsumer receives the isRefreshing flag.
        val subscription = tasksInteractor.getRelatedTasks(1)
            .map(TasksMapper.tasksListMapper)
            .onErrorReturn(TasksMapper.errorListMapper)
            .startWith(Observable.just(LoadingStates.firstPage))
            .subscribeOn(schedulers.backgroundThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RefreshResultConsumer(
                    isRefreshing,
                    this,
                    11
                )
            )
        tasksSubscription = subscription
        addDisposable(subscription)
    }

    private fun loadInitial() {
        // Each of the three subscriptions is disposed before it is replaced, so repeated sign-ins
        // do not stack listeners.
        changesSubscription?.dispose()
        val changesSubscription = taskRepository.observeConnectivity()
            .subscribeOn(schedulers.backgroundThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PresenterResultConsumer(this, 2))
        this.changesSubscription = changesSubscription
        addDisposable(changesSubscription)

        loadTasks()

        eventsSubscription?.dispose()
        val eventsSubscription = EventBus.events
            .subscribe(PresenterResultConsumer(this, 1))
        this.eventsSubscription = eventsSubscription
        addDisposable(eventsSubscription)
    }

    fun applyPage(tasks: List<Task>, page: Page?) {
        a_2.E(tasks, loadedTasks)
        // A null page keeps the previous currentPage.
        if (page != null) {
            currentPage = page
        }
        isRefreshing = false

        // An empty result, or one without a page, shows the state that offers to create a task instead of the list.
        if (tasks.isNotEmpty() && page != null) {
            viewState.hideLoading()
            viewState.setTasks(loadedTasks)
        } else {
            viewState.showError(null)
        }
    }

    fun trackScreenView() {
        val userText = userRepository.getUuid()
        analytics.logUserAction("my_tasks_listing", userText)
    }

    override fun onAccountsUpdated(accounts: Array<Account?>?) {
        // Signing in restarts every subscription through loadInitial; signing out drops the cached
        // tasks, empties the list and shows the signed-out placeholder.
        if (userSession.isAuthorized()) {
            loadInitial()
        } else {
            loadedTasks.clear()
            viewState.clearTasksList()
            viewState.hideError()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in onFirstViewAttach.
        userSession.authManager.removeAccountsListener(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A failure to register is only logged, so the screen still loads but does not react to
        // later sign-in or sign-out.
        try {
            userSession.authManager.addAccountsListener(this)
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
        if (userSession.isAuthorized()) {
            loadInitial()
        } else {
            viewState.hideError()
        }
    }
}
