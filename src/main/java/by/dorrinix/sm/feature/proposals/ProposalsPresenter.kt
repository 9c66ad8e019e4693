/*
 * Presents a paged list of tasks with proposals, and shares its list, page and two request
 * subscriptions with ProposalsEventHandler. onFirstViewAttach starts the first load, then
 * subscribes to connectivity changes and the EventBus. loadProposals reloads from the start, while
 * loadNextPage fetches the following page; each disposes its own earlier request first. Both go
 * through fetchProposalsWithStatus, a flatMap chain that ends in the handler's apply.
 */
package by.dorrinix.sm.feature.proposals

import androidx.compose.ui.layout.C_2
import androidx.core.view.r_2

import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.core.interactor.ProfileStatusInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.model.SeenProposalEvent
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.model.SeenProposalsStore
import by.dorrinix.sm.core.mvp.BaseMvpPresenter

import io.reactivex.rxjava3.internal.observers.k

import moxy.InjectViewState

import bus.EventBus
import handlers.ErrorHandlers
import app.interop.TaggedHolder
import loading.LoadResultHandler
import paging.ProposalsPresenterContract
import schedulers.SchedulerProvider
import app.state.ProfileStore
import proposals.ProposalStatus
import stream.EventStream
import uithread.UiSchedulers

/** The app's untyped mappers (value in, stream out) in the form RxJava's flatMap takes. */
@Suppress("UNCHECKED_CAST")
private fun toSourceMapper(mapper: io.reactivex.rxjava3.functions.Function<*, *>):
    io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> =
    mapper as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>

@InjectViewState
class ProposalsPresenter(
    val schedulers: SchedulerProvider,
    val interactor: ProfileStatusInteractor,
    val repository: SeenProposalsStore,
    val proposalsModel: ConnectivityObserver,
    val profileStore: ProfileStore
) : BaseMvpPresenter<ProposalsView>(), ProposalsPresenterContract {

    // Reading this before it is assigned throws UninitializedPropertyAccessException, and
    // onFirstViewAttach reads it through loadProposals.
    lateinit var executorProposalStatus: ProposalStatus

    var loadingSubscription: k? = null
    var statusSubscription: k? = null

    var refreshPending: Boolean = false

    var page: Page = Page.empty()

    // ProposalsEventHandler appends pages to this list and replaces its entries by index.
    val tasks = ArrayList<TaskWithProposal>()

    fun updateProposal(
        proposalId: Long,
        notifyContractViewState: Boolean = false,
        updateLocalModel: Boolean = false
    ) {
        // An unknown id, or a task without a proposal, leaves everything unchanged.
        val index = tasks.indexOfFirst { it.proposal?.id == proposalId }
        if (index != -1) {
            val task = tasks[index]
            // The copy marks the proposal seen (no highlight), but it is kept only when updateLocalModel is true;
            // otherwise it is dropped.
            val newTask = task.copy(
                proposal = tasks[index].proposal?.copy(isSeen = true)
            )
            if (updateLocalModel) {
                tasks[index] = newTask
            }
            if (notifyContractViewState) {
                // The seen event goes to the store's relay whether or not the local list was
                // updated.
                repository.relay.accept(SeenProposalEvent(proposalId))
            }
        }
    }

    // With page.current 4 and page.last 4, this returns true.
    override fun isLastPage() = page.last == page.current

    override fun refresh() {
        loadNextPage()
    }

    override fun areRequestsDone(): Boolean {
        // Elvis binds tighter than &&, so a null subscription counts as done. The result is true
        // only when each one is null or disposed.
        return loadingSubscription?.isDisposed ?: true &&
                statusSubscription?.isDisposed ?: true
    }

    override fun detachView(view: ProposalsView) {
        super.detachView(view)

        // This runs after super.detachView and passes the current list and the profile id, or 0L
        // when getProfile returns null.
        viewState.setData(tasks, profileStore.getProfile()?.id ?: 0L)
    }

    fun fetchProposalsWithStatus(
        executorProposalStatus: ProposalStatus,
        page: Int?
    ) = ProfileInteractor.getProfile(interactor.profileInteractor)
        .flatMap(toSourceMapper(r_2(14, interactor)), Int.MAX_VALUE)
        .flatMap(toSourceMapper(TaggedHolder(interactor, page, executorProposalStatus, 1)), Int.MAX_VALUE)
        .flatMap(toSourceMapper(ProposalsEventHandler(this, 0)), Int.MAX_VALUE)

    fun loadNextPage() {
        // Disposing first keeps only one next-page request subscribed, so a reply to an older
        // request is not appended.
        statusSubscription?.let { it.dispose() }
        // onErrorReturn turns a failure into a value the handler receives, and startWith emits the
        // FIRST callable's value before the response.
        val stream = fetchProposalsWithStatus(executorProposalStatus, page.current + 1)
            .map(ProposalsWithTasksMapper.VALUE_FIRST)
            .onErrorReturn(ProposalsWithTasksMapper.ERROR_FIRST)
            .startWith(EventStream.fromCallable(ProposalsRequestCallable.FIRST))
            .subscribeOn(schedulers.io())
            .observeOn(UiSchedulers.mainThread())
        val observer = k(ProposalsEventHandler(this, 1), ErrorHandlers.onErrorMissing)
        stream.subscribe(observer)
        // It is kept so that areRequestsDone can check it and the next call can dispose it.
        statusSubscription = observer
        addDestroyDisposable(observer)
    }

    fun loadProposals(loadFromCache: Boolean) {
        loadingSubscription?.let { it.dispose() }
        // A full reload with a null page; LoadResultHandler receives the result together with
        // loadFromCache.
        val stream = C_2.y(schedulers, EventStream.wrap(fetchProposalsWithStatus(executorProposalStatus, null)))
            .observeOn(UiSchedulers.mainThread())
            .map(ProposalsWithTasksMapper.VALUE_SECOND)
            .onErrorReturn(ProposalsWithTasksMapper.ERROR_SECOND)
            .startWith(EventStream.fromCallable(ProposalsRequestCallable.SECOND))
        val observer = k(LoadResultHandler(9, this, loadFromCache), ErrorHandlers.onErrorMissing)
        stream.subscribe(observer)
        loadingSubscription = observer
        addDestroyDisposable(observer)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // This load starts before the subscriptions below, so a bus event or reconnect can start
        // another loadProposals that disposes it.
        loadProposals(false)

        val connectivity = proposalsModel.observeConnectivity()
            .subscribeOn(schedulers.io())
            .observeOn(UiSchedulers.mainThread())
        // eventType 3 selects accept's connectivity branch; the 2 below selects its event branch.
        val connectivitySubscriber = k(ProposalsEventHandler(this, 3), ErrorHandlers.onErrorMissing)
        connectivity.subscribe(connectivitySubscriber)
        addDestroyDisposable(connectivitySubscriber)

        val eventsSubscriber = k(ProposalsEventHandler(this, 2), ErrorHandlers.onErrorMissing)
        EventBus.events.subscribe(eventsSubscriber)
        addDestroyDisposable(eventsSubscriber)
    }

}
