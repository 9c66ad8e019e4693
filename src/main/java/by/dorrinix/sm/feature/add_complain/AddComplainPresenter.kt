/*
 * Presenter for the complaint screen. On the first attach it subscribes to connectivity changes
 * and loads the complaint reasons. Reasons come from the cached complaint data when present,
 * otherwise from the services dictionaries request, each source emitting its own loading state
 * first. Results reach the view through `AddComplainConsumer` on the main thread, and every
 * subscription is disposed in `onDestroy`.
 */
package by.dorrinix.sm.feature.add_complain

import androidx.compose.ui.layout.C_2
import by.dorrinix.sm.core.interactor.ComplainsResultHandler
import by.dorrinix.sm.core.interactor.LoadingStates
import by.dorrinix.sm.core.interactor.MyTasksInteractor
import by.dorrinix.sm.core.interactor.ResultMapper
import by.dorrinix.sm.core.interactor.TaskStatusInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import handlers.ErrorHandlers
import io.reactivex.rxjava3.internal.observers.k
import io.reactivex.rxjava3.internal.operators.observable.r_2
import moxy.InjectViewState
import app.util.AppUtils
import schedulers.SchedulerProvider
import stream.EventStream
import threads.UiSchedulers

@InjectViewState
class AddComplainPresenter(
    private val complainSource: MyTasksInteractor,
    val complainInteractor: TaskStatusInteractor,
    val observableTransformer: SchedulerProvider,
    private val dataSource: ConnectivityObserver,
) : BaseMvpPresenter<AddComplainView>() {

    lateinit var complainCache: ComplainSection
    var complainText: String? = null
    var isLoading: Boolean = false

    /**
     * Moxy calls this once per presenter, not on each re-attach, so these subscriptions are not
     * duplicated when the activity is recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // connectivity
        val subscription = k(AddComplainConsumer(this, 2), ErrorHandlers.DEFAULT)
        // Connectivity is observed on the io scheduler and delivered on the main thread, and it
        // lasts until the presenter is destroyed.
        dataSource.observeConnectivity()
            .subscribeOn(observableTransformer.io())
            .observeOn(UiSchedulers.mainThread())
            .subscribe(subscription)
        addDestroyDisposable(subscription)

        loadComplainData()
    }

    /**
     * Called on the first attach and again from the activity's retry button. Each call adds a new
     * subscription to the destroy disposables.
     */
    fun loadComplainData() {
        // load complain data; cached data is used when present
        val source = complainSource
        val cachedData = source.authApi.complainHolder.complainData
        // With cached data, no network request is made: the cache goes through the lenient mapper
        // and `LoadingStates.CACHED` is emitted first.
        val request: EventStream<*> = EventStream.wrap(if (cachedData != null) {
            EventStream.just(cachedData)
                .map(ResultMapper.complainLenientMapper)
                .onErrorReturn(ResultMapper.complainLenientErrorMapper)
                .startWith(EventStream.of(LoadingStates.CACHED))
        } else {
            val dependencies = source.profileRepository
            // Without a cache, the dictionaries request is fetched and mapped by `complainMapper`.
            // A failure becomes a result value through `onErrorReturn`, and
            // `LoadingStates.DICTIONARIES` is emitted first.
            val dictionaries = AppUtils.mapSingleErrors(dependencies.servicesApi.getDictionaries(), dependencies.authBackend)
                .toObservable()
                .map(ResultMapper.complainMapper)
                .onErrorReturn(ResultMapper.complainErrorMapper)
                .startWith(EventStream.of(LoadingStates.DICTIONARIES))
                .map(ComplainsResultHandler(source))
            val resultHandler = ComplainsResultHandler(source)
            r_2(dictionaries, resultHandler, 0)
        })
        val subscription = k(AddComplainConsumer(this, 0), ErrorHandlers.DEFAULT)
        // The request runs through `observableTransformer` before switching to the main thread,
        // where `AddComplainConsumer` receives the states and results.
        C_2.y(observableTransformer, request)
            .observeOn(UiSchedulers.mainThread())
            .subscribe(subscription)
        addDestroyDisposable(subscription)
    }
}
