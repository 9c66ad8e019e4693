/*
 * Loads a task and its proposals for TaskView, and runs the proposal delete and choose requests.
 * Each request first takes the access token from taskModel, runs on the io scheduler and delivers
 * on the main thread, with results wrapped as NetworkSuccess or ErrorResult. loadTask fetches the
 * task and then page 1 of its proposals; loadMore fetches the next page and refreshProposals
 * fetches page 1 again. All three pass proposals pages to handleProposals, which keeps proposals,
 * page and totalCount. loadTask, loadMore, refreshProposals and chooseProposal each dispose their
 * previous stream first, and canLoadMore checks the first three.
 */
package by.dorrinix.sm.feature.task

import bus.EventBus
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposals
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import by.dorrinix.sm.core.backend.entity.services.task.Unread
import by.dorrinix.sm.core.interactor.ComplainListInteractor
import by.dorrinix.sm.core.interactor.PaymentInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.interactor.ReviewsInteractor2
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.model.SeenProposalsStore
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import events.OnNewProposalEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import lifecycle.LifecycleEvent
import moxy.InjectViewState
import app.attachments.ReviewsPresenterContract
import preferences.PreferenceStore
import app.repository.ProfileRepository
import app.task.TaskRequest
import app.respond.model.TaskData
import schedulers.SchedulerProvider
import app.state.ProfileStore

@InjectViewState
class TaskPresenter(
    val taskRepository: ProfileRepository,
    val taskModel: AuthSessionStore,
    val schedulers: SchedulerProvider,
    val userModel: ConnectivityObserver,
    val taskInteractor: ReviewsInteractor2,
    val profileInteractor: ProfileInteractor,
    val chatInteractor: PaymentInteractor,
    val preferenceStore: PreferenceStore,
    val analytics: ProfileStore,
    val complainInteractor: ComplainListInteractor,
    val paymentModel: SeenProposalsStore
) : BaseMvpPresenter<TaskView>(), ReviewsPresenterContract {

    var taskId: Long = -1
    var task: TaskFull? = null
    var currentProfile: Profile? = null
    var totalCount = 0
    var isLoading = false
    var isLoadingMore = false
    var isRefreshing = false
    var isHidden = false
    /**
     * The next proposals request asks for page.current + 1 unless it refreshes; canLoadMore and
     * isLastPage compare current with last.
     */
    var page: Page = Page.emptyForProposals()
    /**
     * loadTask keeps its stream in loadSubscription, loadMore in reloadSubscription,
     * refreshProposals in loadMoreSubscription and chooseProposal in refreshSubscription. Null
     * means that request has not run yet.
     */
    var loadSubscription: Disposable? = null
    var reloadSubscription: Disposable? = null
    var loadMoreSubscription: Disposable? = null
    var refreshSubscription: Disposable? = null
    val proposals = ArrayList<Proposal>()
    /**
     * null counts as collapsed: canLoadMore stops only on true, and showProposals receives false.
     */
    var isExpanded: Boolean? = null
    var isPaid: Boolean? = null
    var source: String? = null

    /**
     * Page 1 is fetched when refresh is set, otherwise the page after page.current (current 2
     * gives 3). The response goes through paymentModel.markSeen together with task, and what that
     * emits is cast to Proposals.
     */
    fun getCurrentProposalsPage(task: TaskFull, refresh: Boolean = false, limit: Int = 30): Observable<Proposals> {
        return (taskModel.getAccessToken() as Observable<String>)
            .flatMap { session -> taskRepository.fetchTask(session, taskId, limit, if (refresh) 1 else page.current + 1).toObservable() }
            .flatMap { response -> paymentModel.markSeen(task, response) }
            .map { response -> response as Proposals }
    }

    /**
     * True only while a later page exists, no loadTask, loadMore or refreshProposals stream is
     * active (a null Disposable counts as done), isRefreshing is false and the list is not
     * expanded. For example, page 2 of 3 with loadMore still running gives false.
     */
    override fun canLoadMore(): Boolean {
        return if (page.current < page.last && loadMoreSubscription?.isDisposed != false && reloadSubscription?.isDisposed != false
            && loadSubscription?.isDisposed != false && !isRefreshing && isExpanded != true) true else false
    }

    override fun isLastPage() = page.last == page.current

    fun onRetry() {
        refreshProposals()
    }

    /**
     * Runs once per presenter: loads the current profile (errors are ignored, so currentProfile
     * can stay null), loads the task, and reloads it silently on every EventBus event except
     * OnNewProposalEvent. That exception matters because handleProposals posts OnNewProposalEvent
     * itself, so otherwise each proposals load would start another task load.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val profileDisposable = ProfileInteractor.getProfile(profileInteractor)
            .subscribeOn(schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile -> currentProfile = profile }, { })
        addDisposable(profileDisposable)
        loadTask()
        val eventsDisposable = EventBus.events.filter { it !is OnNewProposalEvent }.subscribe { loadTask(isSilent = true) }
        addDisposable(eventsDisposable, LifecycleEvent.DESTROY)
    }

    /**
     * null == null also counts as a match, so with neither task nor profile loaded the role is
     * CUSTOMER.
     */
    fun getCurrentRole() = if (task?.profileId == currentProfile?.id) TaskRole.CUSTOMER else TaskRole.EXECUTOR

    /**
     * Disposes the running load first. isSilent skips both loading states and keeps a task error
     * off screen while task is set. isRefresh skips only the loading state for the initial
     * NetworkException. Passing a proposal loads up to 1000 proposals on page 1, so
     * handleProposals can find it and scroll to it.
     */
    fun loadTask(isRefresh: Boolean = false, isSilent: Boolean = false, proposal: Proposal? = null) {
        loadSubscription?.dispose()
        if (!isSilent) {
            viewState.showLoading()
        }
        // При переходе к конкретному предложению загружаются все предложения сразу
        val limit = if (proposal != null) 1000 else 30
        val disposable = (taskModel.getAccessToken() as Observable<String>)
            .flatMap { session -> taskRepository.getTask(session, taskId) }
            // The page is built for the loaded profile (its role comes from it): the task comes paired with it.
            .flatMap { loadedTask -> TaskLoader(loadedTask, this, 1).apply(loadedTask) as Observable<Pair<TaskFull, Profile>> }
            .doOnNext { (loadedTask, profile) -> task = loadedTask; currentProfile = profile }
            .map<NetworkResult<TaskFull>> { NetworkSuccess(TaskFull::class.java, it.first) }
            .onErrorReturn { ErrorResult(it, TaskFull::class.java) }
            .startWith(Observable.just(NetworkException(TaskFull::class.java)))
            .flatMap { result ->
                if (result is NetworkSuccess<*>) {
                    // Only a loaded task requests proposals, always page 1. A proposals failure
                    // becomes an ErrorResult typed Proposals, which the subscriber tells apart
                    // from a task failure by that type.
                    getCurrentProposalsPage(result.body as TaskFull, refresh = true, limit = limit)
                        .map<NetworkResult<*>> { NetworkSuccess(Proposals::class.java, it) }
                        .onErrorReturn { ErrorResult<Proposals>(it, Proposals::class.java) }
                        .startWithItem(result)
                } else {
                    Observable.just(result)
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when {
                    // A failed task shows the error state (after a silent reload, only while no task is shown);
                    // failed proposals show their error in the list's footer.
                    result is NetworkSuccess<*> && result.body is Proposals -> handleProposals(result, proposal)
                    // The task itself is shown first (as the callbacks' reload shows it), then its proposals.
                    result is NetworkSuccess<*> && result.body is TaskFull -> viewState.setState(
                        TaskData(result.body as TaskFull, currentProfile, null, null), analytics.profile?.executor?.isSuspended == true, source)
                    result is NetworkException<*> && !isSilent && !isRefresh -> viewState.showLoading()
                    result is ErrorResult<*> && result.type == TaskFull::class.java -> if (!isSilent || task == null) viewState.showStateError(result.error)
                    result is ErrorResult<*> -> viewState.showProposalsError(result.error)
                }
            }
        loadSubscription = disposable
        addDisposable(disposable)
    }

    /**
     * The event carries totalCount and a copy of task.unread whose first value is 0 and whose
     * taskUpdated is kept. A total of 0 adds nothing and either hides the proposals (deleted task)
     * or resets them.
     */
    fun handleProposals(result: NetworkSuccess<*>, proposal: Proposal? = null) {
        val body = result.body as Proposals
        // The first page replaces the list; later pages are appended to it.
        if (body.page.current <= 1) proposals.clear()
        page = body.page
        totalCount = body.total
        val unread: Unread? = task?.unread?.copy(0, task?.unread?.taskUpdated)
        EventBus.events.onNext(OnNewProposalEvent(taskId, totalCount, unread))

        val items = body.proposals
        if (body.total == 0) {
            if (task?.resolveStatus() == TaskStatus.DELETED) {
                viewState.hideProposals()
                return
            }
            viewState.resetProposals()
            return
        }
        proposals.addAll(items)
        val currentTask = task
        // 0 when there is no task or it has no executor, otherwise totalCount - 1; for example, 12
        // proposals on a task with an executor give 11.
        val offset = if (currentTask == null || !currentTask.hasExecutor()) 0 else totalCount - 1
        // The view adds the rows it is given to those it holds, so for a later page it is emptied first.
        if (body.page.current > 1) viewState.hideProposals()
        // The whole accumulated list is passed as a new copy, so later changes to proposals don't
        // reach the view.
        viewState.showProposals(body.total, proposals.toList(), offset, isExpanded ?: false)
        if (proposal != null) {
            // Only the page just received is searched, by id; if the proposal isn't in it, nothing
            // scrolls.
            items.firstOrNull { it.id == proposal.id }?.let { viewState.scrollToProposal(it) }
        }
    }

    /**
     * Fetches the page after page.current while the footer shows. A success goes through
     * handleProposals, which appends it, and a failure shows in the footer; the initial
     * NetworkException is ignored. task must already be loaded, as it is read with !!.
     */
    override fun loadMore() {
        reloadSubscription?.dispose()
        viewState.showFooter()
        val disposable = getCurrentProposalsPage(task!!, limit = 30)
            .subscribeOn(schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map<NetworkResult<Proposals>> { NetworkSuccess(Proposals::class.java, it) }
            .onErrorReturn { ErrorResult(it, Proposals::class.java) }
            .startWith(Observable.just(NetworkException(Proposals::class.java)))
            .subscribe { result -> if (result is NetworkSuccess<*>) handleProposals(result) else if (result is ErrorResult<*>) viewState.showFooterError(result.error) }
        reloadSubscription = disposable
        addDisposable(disposable)
    }

    /**
     * Deletes the proposal [proposalId] of the loaded task (POST /tasks/{id}/proposals/{proposal_id}/delete, the
     * request of TaskRequest kind 2): its row shows the progress meanwhile; then the proposals load again, or the
     * row drops the progress and the error is shown.
     */
    fun deleteProposal(proposalId: Long) {
        // Without a loaded task nothing is sent.
        val task = task ?: return
        viewState.showDeleteProposalProgress(proposalId)
        val disposable = (taskModel.getAccessToken() as Observable<String>)
            .flatMap { token -> TaskRequest(complainInteractor, task.id, proposalId, 2).apply(token) as Observable<*> }
            .subscribeOn(schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshProposals() }, { viewState.hideDeleteProposalProgress(it) })
        addDisposable(disposable)
    }

    /**
     * Makes the executor of the proposal [proposalId] the task's executor (ProposalChooser builds the request from
     * the access token and handles its result: the chosen event, a snackbar and the task loaded again, or the
     * error). An earlier such request still running is disposed first.
     */
    fun chooseProposal(proposalId: Long) {
        refreshSubscription?.dispose()
        val chooser = ProposalChooser(this, proposalId)
        val disposable = (taskModel.getAccessToken() as Observable<String>)
            .flatMap { token -> chooser.apply(token) as Observable<Any> }
            .subscribeOn(schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map<NetworkResult<Any>> { NetworkSuccess(Any::class.java, it) }
            .onErrorReturn { ErrorResult(it, Any::class.java) }
            .subscribe { result -> chooser.accept(result) }
        refreshSubscription = disposable
        addDisposable(disposable)
    }

    /**
     * Reloads page 1, which handleProposals makes replace the list. Only a success reaches the
     * view; an error or the initial NetworkException does nothing here.
     */
    fun refreshProposals() {
        loadMoreSubscription?.dispose()
        viewState.showProposalsState()
        isRefreshing = false
        val disposable = (taskModel.getAccessToken() as Observable<String>)
            .flatMap { getCurrentProposalsPage(task!!, refresh = true) }
            .subscribeOn(schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map<NetworkResult<Proposals>> { NetworkSuccess(Proposals::class.java, it) }
            .onErrorReturn { ErrorResult(it, Proposals::class.java) }
            .startWith(Observable.just(NetworkException(Proposals::class.java)))
            .subscribe { result -> if (result is NetworkSuccess<*>) handleProposals(result) }
        loadMoreSubscription = disposable
        addDisposable(disposable)
    }

}
