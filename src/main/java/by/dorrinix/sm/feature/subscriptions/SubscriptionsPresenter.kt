/*
 * Drives the subscriptions screen: it loads the user's task filters with regions and categories,
 * keeps them in shared lists, switches a filter's notifications and lets only a profile that is
 * not banned open the filter creation. Each request emits a start marker (NetworkException), then
 * NetworkSuccess or ErrorResult, and the helper classes of this package handle these on the main
 * thread. onFirstViewAttach starts the first reload and the subscriptions to connectivity and app
 * events; every observer is registered through addDisposable.
 */
package by.dorrinix.sm.feature.subscriptions

import io.reactivex.rxjava3.core.Observable
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilterJson
import androidx.compose.ui.layout.C_2
import app.state.CountersHolder
import app.state.ProfileStore
import bus.EventBus
import schedulers.SchedulerProvider
import preferences.PreferenceStore
import lifecycle.PresenterEvent as PresenterStage
import by.dorrinix.core.exception.UserBannedException
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.profile.ProfileStatus
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.CountersInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.interactor.SectionInteractor
import by.dorrinix.sm.core.interactor.TaskFilterMapper as TaskFilterMapperInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.ui.base.presenter.BurgerCounterPresenter

import io.reactivex.rxjava3.internal.observers.k
import mainthread.MainSchedulers as MainThreadSchedulers
import stream.EventStream
import handlers.ErrorHandlers
import moxy.InjectViewState

@InjectViewState
class SubscriptionsPresenter(
    val uiScheduler: SchedulerProvider,
    val profileRepository: ConnectivityObserver,
    val taskFiltersInteractor: TaskFilterMapperInteractor,
    val filtersStorage: SectionInteractor,
    val regionsInteractor: RegionsInteractor,
    val categoriesInteractor: CategoriesSourceInteractor,
    val filterCache: CountersInteractor,
    val profileProvider: ProfileStore,
    val sectionRepository: PreferenceStore,
    val countersProvider: CountersHolder
) : BurgerCounterPresenter<SubscriptionsView>(countersProvider, uiScheduler) {

    /**
     * Cleared by each full reload; the connectivity handler reloads on reconnect only while it is
     * true.
     */
    var reloading = false

    /**
     * These three lists are shared with FilterUpdateConsumer and SubscriptionsEventHandler, which
     * edit them in place and redraw through showFilters.
     */
    val taskFilters = ArrayList<TaskFilter>()
    val regions = ArrayList<Region>()
    val categories = ArrayList<Section>()

    var disposable: k? = null

    /**
     * With cached filters this only redraws. With none, it shows the placeholder and reads once
     * whether the subscriptions tutorial was passed.
     */
    fun loadSubscriptions() {
        if (taskFilters.isNotEmpty()) {
            viewState.showFilters(taskFilters, regions, categories, countersProvider.counters?.executor?.offers)
        } else {
            // The list shows its placeholder row (add a filter), which the tutorial points at.
            viewState.showPlaceholder2()
            // The stream emits the start marker first, then the stored flag as NetworkSuccess; a
            // failed read becomes an ErrorResult instead of an error.
            val tutorialState = EventStream.fromCallable { sectionRepository.tutorialSubscriptionsPassed() }
                .map<NetworkResult<Boolean>> { NetworkSuccess(Boolean::class.java, it) }
                .onErrorReturn { ErrorResult(it, Boolean::class.java) }
                .startWith(EventStream.fromCallable { NetworkException<Boolean>(Boolean::class.java) })
            val observer = k(SubscriptionsEventHandler(this, 0), ErrorHandlers.onErrorMissing)
            C_2.y(uiScheduler, EventStream.wrap(tutorialState)).observeOn(MainThreadSchedulers.main()).subscribe(observer)
            // Unlike the other observers, this one is registered for the DESTROY stage.
            addDisposable(observer, PresenterStage.DESTROY)
        }
    }

    /**
     * Does nothing when there is no profile. A banned profile gets an error instead of
     * opening the filter creation.
     */
    fun checkProfile() {
        profileProvider.getProfile()?.run {
            when (this.status) {
                ProfileStatus.BANNED -> {
                    viewState.showError(UserBannedException(null))
                }
                else -> {
                    viewState.openCreateFilter()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.let { it.dispose() }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first reload is a full one, so the progress shows at once.
        reload()

        val connectivityObserver = k(SubscriptionsEventHandler(this, 2), ErrorHandlers.onErrorMissing)
        // Connectivity is observed on the io scheduler and handled on the main thread by mode 2.
        profileRepository.observeConnectivity()
            .subscribeOn(uiScheduler.io())
            .observeOn(MainThreadSchedulers.main())
            .subscribe(connectivityObserver)
        addDisposable(connectivityObserver)

        val eventsObserver = k(SubscriptionsEventHandler(this, 1), ErrorHandlers.onErrorMissing)
        // Mode 1 reloads on a subscriptions update or a matching notification and updates the
        // offer count on a counters event.
        EventBus.events.observeOn(MainThreadSchedulers.main()).subscribe(eventsObserver)
        addDisposable(eventsObserver)
    }

    /**
     * silent or fromEvent skips both the progress and the reset of reloading; both flags also go
     * to SubscriptionsResultHandler, which receives the outcome.
     */
    fun reload(silent: Boolean = false, fromEvent: Boolean = false) {
        // A full reload resets the pending flag and shows the progress
        if (!silent && !fromEvent) {
            reloading = false
            viewState.setToolbarProgressVisible(true)
        }
        // Each filter list from getTaskFilters(true) goes to SubscriptionsEventHandler.apply,
        // which combines it with regions and categories; Int.MAX_VALUE lets all those inner loads
        // run at once, and errors become ErrorResult after the start marker.
        val filters = taskFiltersInteractor.getTaskFilters(true)
            .flatMap(SubscriptionsEventHandler(this, 3), Int.MAX_VALUE)
            .map<NetworkResult<FiltersWithRegionsAndCategories>> { NetworkSuccess(FiltersWithRegionsAndCategories::class.java, it) }
            .onErrorReturn { ErrorResult(it, FiltersWithRegionsAndCategories::class.java) }
            .startWith(EventStream.fromCallable { NetworkException<FiltersWithRegionsAndCategories>(FiltersWithRegionsAndCategories::class.java) })
        val observer = k(SubscriptionsResultHandler(silent, fromEvent, this), ErrorHandlers.onErrorMissing)
        filters.subscribeOn(uiScheduler.io()).observeOn(MainThreadSchedulers.main()).subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Asks the backend to switch the filter's notifications (POST
     * /profiles/{profile_id}/filters/{filter_id}/toggle-notifications). FilterUpdateConsumer shows
     * the progress, puts the returned filter in the list, or undoes the switch on a failure.
     */
    fun switchNotifications(filter: TaskFilter) {
        // Without a profile nothing is sent and no progress is shown.
        val profileId = profileProvider.getProfile()?.id ?: return
        val interactor = filtersStorage
        // Each access token gives one toggle request with a Bearer header; the returned JSON
        // becomes a TaskFilter built with the current regions and a copy of categories.
        val request = (interactor.userRepository.getAccessToken() as Observable<String>)
            .flatMapSingle<TaskFilterJson> { token ->
                app.util.AppUtils.mapSingleErrors(interactor.profileRepository.servicesApi.toggleFilterNotifications(String.format("Bearer %s", token), profileId, filter.id), interactor.profileRepository.authBackend)
            }
            .map<NetworkResult<TaskFilter>> { json ->
                NetworkSuccess(TaskFilter::class.java, TaskFilterMapperInteractor.buildTaskFilter(taskFiltersInteractor, json, regions, ArrayList(categories)))
            }
            .onErrorReturn { error: Throwable -> ErrorResult(error, TaskFilter::class.java) }
            .startWithItem(NetworkException<TaskFilter>(TaskFilter::class.java))
        // FilterUpdateConsumer keeps the filter passed here so that an error can hand it back to
        // updateFilter.
        val observer = k(FilterUpdateConsumer(this, filter, 0), ErrorHandlers.onErrorMissing)
        request.subscribeOn(uiScheduler.io()).observeOn(MainThreadSchedulers.main()).subscribe(observer)
        addDisposable(observer)
    }

    /** The subscriptions tutorial is not offered again (the flag PreferenceStore reads). */
    fun setTutorialWasShown() {
        // apply() writes the flag in the background; reads of these preferences see it at once.
        sectionRepository.preferences.edit().putBoolean("KEY_IS_SHOWED_TUTORIAL_SUBSCRIPTIONS", true).apply()
    }

    /**
     * Returns null for a null filter or an id not in taskFilters, and then redraws nothing.
     * Otherwise the entry with that id is replaced by a copy of the given filter, not of the
     * stored one, with notificationsEnabled flipped: a filter with id 7 and true puts false at the
     * index of id 7. The view is redrawn and the copy returned.
     */
    fun updateFilter(taskFilter: TaskFilter?): TaskFilter? {
        return taskFilter?.let {
            val index = taskFilters.indexOfFirst { it.id == taskFilter.id }
            if (index != -1) {
                val copy = taskFilter.copy(notificationsEnabled = !taskFilter.notificationsEnabled)
                taskFilters[index] = copy
                viewState.showFilters(taskFilters, regions, categories, countersProvider.counters?.executor?.offers)
                copy
            } else null
        }
    }
}
