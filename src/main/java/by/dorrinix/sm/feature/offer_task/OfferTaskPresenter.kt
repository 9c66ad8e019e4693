/*
 * Drives the offer-task screen. It loads the profile, then pages of tasks for one executor, and
 * sends an offer for a chosen task. Every request is an Rx chain whose results, including mapped
 * errors, go to an OfferTaskEventHandler whose stage decides the reaction. That handler updates
 * the shared task cache, current page, total and the hasError and pageLoadFailed flags, and the
 * paging methods read them to decide what to request next. onFirstViewAttach starts the first load
 * and the connectivity watch that retries after failures.
 */
package by.dorrinix.sm.feature.offer_task

import by.dorrinix.sm.core.analytics.AnalyticsTracker2
import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull as FullTask
import by.dorrinix.sm.core.interactor.ComplaintInteractor
import by.dorrinix.sm.core.interactor.OfferTasksMapper
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.interactor.TaskUpdateInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import errors.ErrorHandlers
import io.reactivex.rxjava3.internal.observers.k
import lifecycle.LifecycleEvent
import moxy.InjectViewState
import app.attachments.ReviewsPresenterContract
import app.task.TaskRequest
import io.reactivex.rxjava3.core.ObservableSource
import schedulers.SchedulerProvider
import stream.EventStream

@InjectViewState
class OfferTaskPresenter(
    val offerTasksInteractor: ComplaintInteractor,
    val sectionsInteractor: TaskUpdateInteractor,
    val schedulers: SchedulerProvider,
    val profileRepository: ConnectivityObserver,
    val taskRepository: ProfileInteractor,
    val analyticsTracker: AnalyticsTracker2,
    val preferences: TaskFormModel,
) : BaseMvpPresenter<OfferTaskView>(), ReviewsPresenterContract {

    /**
     * Holds every task shown so far. showTasks replaces it and handler stage 0 appends to it.
     */
    var loadedTasks: ArrayList<FullTask> = arrayListOf()
    var currentPage: Page? = Page.emptyForTasks()
    /**
     * Total from the last showTasks call, passed back as the total when the cache is redrawn.
     */
    var offset: Int? = 0
    var executorId: Long = 0

    var hasError = false
    /**
     * Subscription of the page request in flight; canLoadMore treats null or disposed as idle.
     */
    var pageDisposable: k? = null
    var pageLoadFailed = false

    /**
     * When currentPage is null, both sides are null, so this counts as the last page.
     */
    override fun isLastPage(): Boolean = currentPage?.last == currentPage?.current

    override fun loadMore() {
        loadNextPage()
    }

    /**
     * With current 2, last 5, no request running and no failure, this returns true. With current 5
     * and last 5, it returns false.
     */
    override fun canLoadMore(): Boolean {
        val page = currentPage
        return page != null
                && page.current < currentPage!!.last
                && (pageDisposable?.isDisposed ?: true)
                && !pageLoadFailed
    }

    public override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadTasks(false)
        // Connectivity events go to handler stage 4, which retries after errors. The subscription
        // lasts until DESTROY.
        val stream = profileRepository.observeConnectivity()
            .subscribeOn(schedulers.io())
            .observeOn(mb.b_2.a())
        val observer = k(OfferTaskEventHandler(this, 4), ErrorHandlers.errorConsumer)
        stream.subscribe(observer)
        addDisposable(observer, LifecycleEvent.DESTROY)
    }

    fun loadNextPage() {
        pageLoadFailed = false
        viewState.hideFooter()
        val disposable = pageDisposable
        if (disposable != null) {
            rb.a_2.b(disposable)
        }
        val executorId = executorId
        // The next page is current+1, or 1 when page data is missing; current 3 requests page 4.
        val page = currentPage?.current?.inc() ?: 1
        val pageSize = currentPage?.limit ?: 30
        val interactor = offerTasksInteractor
        val stream = interactor.userRepository.accessToken
            .flatMap(OfferTasksMapper(interactor, executorId, page, pageSize), Int.MAX_VALUE)
            .map(OfferTaskMapper.taskListMapper)
            .onErrorReturn(OfferTaskMapper.taskListErrorMapper)
            .startWithItem(OfferTaskLoadingResults.taskList)
            .subscribeOn(schedulers.io())
            .observeOn(mb.b_2.a())
        val observer = k(OfferTaskEventHandler(this, 0), ErrorHandlers.errorConsumer)
        stream.subscribe(observer)
        // Kept so canLoadMore can tell whether this request is still running.
        pageDisposable = observer
        addDestroyDisposable(observer)
    }

    fun loadTasks(forceReload: Boolean) {
        //Показываем ранее загруженные задачи
        if (loadedTasks.isNotEmpty() && !forceReload) {
            // Without forceReload, a filled cache is redrawn from memory with no request. The
            // connectivity retry passes true to bypass it.
            showTasks(loadedTasks, offset, currentPage)
            return
        }
        hasError = false
        viewState.showLoading()
        val stream = taskRepository.observeProfile()
            .map(OfferTaskMapper.profileMapper)
            .onErrorReturn(OfferTaskMapper.profileErrorMapper)
            .startWithItem(OfferTaskLoadingResults.profile)
            .subscribeOn(schedulers.io())
            .observeOn(mb.b_2.a())
        val observer = k(OfferTaskEventHandler(this, 1), ErrorHandlers.errorConsumer)
        stream.subscribe(observer)
        addDisposable(observer, LifecycleEvent.DESTROY)
    }

    fun showTasks(loadedTasks: List<FullTask>, total: Int?, page: Page?) {
        hasError = false
        this.currentPage = page
        // A copy is stored so later appends from stage 0 leave the caller's list untouched.
        this.loadedTasks = ArrayList(loadedTasks)
        this.offset = total
        viewState.setTasks(loadedTasks)
        // An empty list or a null page takes the showContent branch. A null page also makes
        // isLastPage true and canLoadMore false.
        if (loadedTasks.isNotEmpty() && page != null) {
            viewState.hideContent()
        } else {
            viewState.showContent()
        }
    }

    /** Offers [task] to the executor (POST /offers); handler stage 3 closes the screen or shows why it failed. */
    fun offerTask(task: FullTask) {
        val interactor = sectionsInteractor
        val request = TaskRequest(interactor, task.id, executorId, 3)
        // Each access-token item is turned into the offer request by request.apply. Its results
        // and mapped errors go to handler stage 3.
        val stream = interactor.userRepository.accessToken
            .flatMap { token: Any -> request.apply(token) as ObservableSource<Any> }
            .map(OfferTaskMapper.responseMapper)
            .onErrorReturn(OfferTaskMapper.responseErrorMapper)
            .startWithItem(OfferTaskLoadingResults.offer)
            .subscribeOn(schedulers.io())
            .observeOn(mb.b_2.a())
        val observer = k(OfferTaskEventHandler(this, 3), ErrorHandlers.errorConsumer)
        stream.subscribe(observer)
        addDestroyDisposable(observer)
    }

}
