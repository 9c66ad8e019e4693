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
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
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
/** The app's untyped mappers (value in, stream out) in the form RxJava's flatMap takes. */
@Suppress("UNCHECKED_CAST")
private fun toSourceMapper(mapper: Function<*, *>): Function<Any, ObservableSource<Any>> =
    mapper as Function<Any, ObservableSource<Any>>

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
        return page?.cursor == null
    }

    override fun loadMore() {
        loadPage(page?.cursor)
    }

    override fun canLoadMore(): Boolean {
        // A load that was never started counts as idle.
        return !isLastPage() && (searchDisposable?.d() ?: true) && (tasksDisposable?.d() ?: true)
    }

    override fun loadTasks(fromPullToRefresh: Boolean, reload: Boolean) {
        // Cached tasks are shown again only when the filter is resolved and neither refresh nor
        // reload was asked for.
        if (!tasks.isEmpty() && !fromPullToRefresh && !reload && filter != null) {
            showTasks(tasks, page)
            return
        }

        // Progress is shown only when the load was not started by pull-to-refresh.
        if (!fromPullToRefresh) viewState.showLoading()

        tasksDisposable?.let { rb.a_2.b(it) }

        // Not-found errors are turned into SubscriptionNotFoundException
        val tasksSource = G_2(
            getTasksSource().flatMap(
                toSourceMapper(SubscriptionTasksCallback(this, 2)),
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
            toSourceMapper(MultiTypeHolder(
                2,
                this,
                cursor
            )),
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

    /**
     * The filter dialog's data (the menu's filter item): the subscription's filter is resolved, then its regions
     * and categories are loaded together and shown through SubscriptionTasksCallback kind 1.
     */
    fun loadFilterInfo() {
        val observer = k(SubscriptionTasksCallback(this, 1), ErrorHandlers.MISSING_ERROR_CONSUMER)
        getTasksSource()
            .flatMap(toSourceMapper(SubscriptionTasksCallback(this, 0)), Int.MAX_VALUE)
            .map(SubscriptionTasksMapper.REGIONS_CAST)
            .onErrorReturn(SubscriptionTasksMapper.REGIONS_ERROR_CAST)
            .startWith(EventStream.fromSupplier(LoadingStateSupplier.FILTER))
            .subscribeOn(schedulers.io())
            .observeOn(mb.b_2.a())
            .subscribe(observer)
        addDisposable(observer)
    }

    fun showTasks(newItems: List<TaskWithProposal>, filter: Page?) {
        // Clears the loading flag, so a connectivity change after this point does not reload.
        isLoading = false
        page = filter
        // A new list is made so that later pages appended to tasks never change the caller's list.
        tasks = ArrayList(newItems)
        viewState.setData(
            newItems,
            profileProvider.profile?.id ?: 0L,
            selectedFilterId,
            this.filter
        )
        if (tasks.isEmpty()) {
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
            pageSource.getTaskFilters(false)
                .flatMap(
                    toSourceMapper(SubscriptionTasksCallback(
                        this,
                        6
                    )),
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
        addDisposable(observer, LifecycleEvent.DESTROY)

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
                presenter.tasks.indexOfFirst { it.task.taskId == requestId }
            // Ids not in the loaded list are ignored, even if shouldSeen is set.
            if (index != -1) {
                val oldTask = presenter.tasks[index].task

                if (shouldUpdate) {
                    // Resets isSeen to null; the other task fields are copied unchanged.
                    presenter.tasks[index] =
                        presenter.tasks[index].copy(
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
