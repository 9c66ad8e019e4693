package by.dorrinix.sm.feature.subscription_tasks

import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.interactor.ReviewInteractor
import by.dorrinix.sm.core.interactor.TaskFilterMapper
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.model.SeenTaskEvent
import by.dorrinix.sm.core.model.SeenTasksStore
import by.dorrinix.sm.feature.base_subscription_tasks.BaseSubsriptionTasksPresenter
import by.dorrinix.sm.feature.create_task.step_two.MultiTypeHolder
import delegate.OnSuccessListener
import handlers.ErrorHandlers
import io.reactivex.rxjava3.internal.observers.k
import io.reactivex.rxjava3.internal.operators.observable.G_2
import io.reactivex.rxjava3.internal.operators.observable.s_2
import lifecycle.LifecycleEvent
import moxy.InjectViewState
import app.attachments.ReviewsPresenterContract
import app.state.ProfileStore
import schedulers.SchedulerProvider
import streams.EventStream

/**
 * Presenter for the task list of one subscription; selectedFilterId picks the subscription, and
 * filter caches the resolved TaskFilter.
 */
@InjectViewState
class SubscriptionTasksPresenter(
    val subscriptionRepository: ReviewInteractor,
    val userModel: ConnectivityObserver,
    val schedulers: SchedulerProvider,
    val taskSource: RegionsInteractor,
    val proposalSource: CategoriesSourceInteractor,
    val taskEvents: SeenTasksStore,
    val pageSource: TaskFilterMapper,
    val profileProvider: ProfileStore,
) : BaseSubsriptionTasksPresenter<SubscriptionTasksView>(), ReviewsPresenterContract {

    var filter: TaskFilter? = null

    var tasksDisposable: k? = null
    var searchDisposable: k? = null

    /**
     * -1 means no subscription is selected; updateTaskProposal does nothing while it holds this
     * value.
     */
    var selectedFilterId = -1L

    override fun isLastPage(): Boolean {
        // A null cursor, including before any page has loaded, is treated as the last page.
        return baseFilter?.cursor == null
    }

    override fun loadNextPage() {
        loadPage(baseFilter?.cursor)
    }

    override fun isIdle(): Boolean {
        // A load that was never started counts as idle.
        return (searchDisposable?.d() ?: true) && (tasksDisposable?.d() ?: true)
    }

    override fun loadTasks(fromPullToRefresh: Boolean, reload: Boolean) {
        // Cached items are shown again only when the filter is resolved and neither refresh nor
        // reload was asked for.
        if (!items.isEmpty() && !fromPullToRefresh && !reload && filter != null) {
            showTasks(items, baseFilter)
            return
        }

        // Progress is shown only when the load was not started by pull-to-refresh.
        if (!fromPullToRefresh) viewState.showProgress()

        tasksDisposable?.let { rb.a_2.b(it) }

        // Not-found errors are turned into SubscriptionNotFoundException
        val tasksSource = G_2(
            getTasksSource().flatMap(
                SubscriptionTasksCallback(this, 2),
                Int.MAX_VALUE
            ),
            SubscriptionTasksMapper(this),
            1
        ).map(
            SubscriptionTasksMapper.TASKS_CAST
        ).onErrorReturn(
            SubscriptionTasksMapper.TASKS_ERROR_CAST
        ).startWith(
            EventStream.fromSupplier(
                LoadingStateSupplier.TASKS
            )
        )

        val observer = k(
            OnSuccessListener(
                fromPullToRefresh,
                this,
                10
            ),
            ErrorHandlers.MISSING_ERROR_CONSUMER
        )
        s_2(
            tasksSource,
            SubscriptionTasksCallback(
                this,
                3
            ),
            ErrorHandlers.EMPTY_ACTION
        ).subscribeOn(
            schedulers.io()
        ).observeOn(
            mb.b_2.a()
        ).subscribe(
            observer
        )
        // Kept so that isIdle and the next loadTasks call can see this load.
        tasksDisposable = observer

        addDisposable(observer)
    }

    /**
     * The cursor comes from the last page; null asks for the first page.
     */
    fun loadPage(cursor: String?) {
        searchDisposable?.let { rb.a_2.b(it) }

        // Success, error and loading states all arrive as NetworkResult values, so the observer
        // only needs to switch on the result type.
        val pageSource = getTasksSource().flatMap(
            MultiTypeHolder(
                2,
                this,
                cursor
            ),
            Int.MAX_VALUE
        ).subscribeOn(
            schedulers.io()
        ).observeOn(
            mb.b_2.a()
        ).map(
            SubscriptionTasksMapper.PAGE_CAST
        ).onErrorReturn(
            SubscriptionTasksMapper.PAGE_ERROR_CAST
        ).startWith(
            EventStream.fromSupplier(
                LoadingStateSupplier.NEXT_PAGE
            )
        )

        val observer = k(
            SubscriptionTasksCallback(
                this,
                5
            ),
            ErrorHandlers.MISSING_ERROR_CONSUMER
        )
        pageSource.subscribe(observer)
        // Kept so that isIdle and the next loadPage call can see this request.
        searchDisposable = observer

        addDisposable(observer)
    }

    fun showTasks(newItems: List<TaskWithProposal>, filter: Page?) {
        // Clears the loading flag, so a connectivity change after this point does not reload.
        isLoading = false
        baseFilter = filter
        // A new list is made so that later pages appended to items never change the caller's list.
        items = newItems.toMutableList()
        viewState.setTasks(
            newItems,
            profileProvider.currentProfile()?.id ?: 0L,
            selectedFilterId,
            this.filter
        )
        if (items.isEmpty()) {
            viewState.showEmpty()
        } else {
            viewState.showContent()
        }
    }


    /**
     * With a cached filter the stream emits it at once; otherwise the filter list is fetched and
     * searched for selectedFilterId, which also fills the cache.
     */
    fun getTasksSource() = filter.let { currentFilter ->
        if (currentFilter != null) {
            EventStream.just(currentFilter)
        } else {
            pageSource.session.observe()
                .flatMap(
                    OnSuccessListener(
                        4,
                        pageSource,
                        false
                    ),
                    Int.MAX_VALUE
                )
                .flatMap(
                    SubscriptionTasksCallback(
                        this,
                        6
                    ),
                    Int.MAX_VALUE
                )
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadTasks(reload = false)

        val observer = k(
            SubscriptionTasksCallback(this, 4),
            ErrorHandlers.MISSING_ERROR_CONSUMER
        )
        userModel.observeConnectivity()
            .subscribeOn(schedulers.io())
            .observeOn(mb.b_2.a())
            .subscribe(observer)
        // The connectivity subscription stays active until DESTROY, so reconnects are seen for the
        // whole life of the presenter.
        addDisposableUntil(observer, LifecycleEvent.DESTROY)

    }

    companion object {

        @JvmStatic
        fun updateTaskProposal(
            presenter: SubscriptionTasksPresenter,
            requestId: Long,
            shouldSeen: Boolean = false,
            shouldUpdate: Boolean = false
        ) {
            // Without a selected subscription there is no id to tag the seen event with.
            if (presenter.selectedFilterId == -1L) return

            val index =
                presenter.items.indexOfFirst { it.task.id == requestId }
            // Ids not in the loaded list are ignored, even if shouldSeen is set.
            if (index != -1) {
                val oldTask = presenter.items[index].task

                if (shouldUpdate) {
                    // Resets isSeen to null; the other task fields are copied unchanged.
                    presenter.items[index] =
                        presenter.items[index].copy(
                            task = oldTask.copy(
                                isSeen = null,
                            ),
                        )
                }

                if (shouldSeen)
                    // The event carries both the subscription id and the task id.
                    presenter.taskEvents.relay
                        .accept(
                            SeenTaskEvent(
                                presenter.selectedFilterId,
                                requestId
                            )
                        )
            }
        }
    }
}
