package by.dorrinix.sm.feature.respond

import bus.EventBus
import by.dorrinix.sm.core.interactor.CountersInteractor
import by.dorrinix.sm.core.interactor.PaymentInteractor
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import app.events.UpdateCountersEvent
import handlers.ErrorHandlers
import io.reactivex.rxjava3.internal.observers.k
import lifecycle.PresenterEvent
import mainthread.MainSchedulers
import moxy.InjectViewState
import schedulers.SchedulerProvider
import app.state.CountersHolder
import app.state.ProfileStore
import streams.EventStream

/**
 * Loads proposal counters and re-renders them whenever an UpdateCountersEvent arrives.
 */
@InjectViewState
class RespondSectionPresenter(
    private val scheduler: SchedulerProvider,
    private val profileInteractor: PaymentInteractor,
    private val countersHolder: CountersHolder,
    val profileHolder: ProfileStore,
    private val countersLoader: CountersInteractor
) : BaseMvpPresenter<RespondView>() {

    /**
     * The counters come through the app's counters poll (GET /counters): a poll is asked for here,
     * and its result arrives as an UpdateCountersEvent, which re-renders the view.
     */
    fun loadCounters() {
        countersLoader.poll()
    }

    fun updateView(approveRespond: Boolean) {
        // Null when the holder has no counters yet. The view then receives null.
        val counters = countersHolder.counters?.executor?.proposals
        // Executor profiles whose executor data is missing or not approved yet
        val profile = profileHolder.getProfile()
        var approveRequired = false
        if (profile != null && profile.executor != null) {
            val current = profileHolder.getProfile()
            // A missing approved flag counts as not approved.
            if (current != null && current.executor?.approved != true) {
                approveRequired = true
            }
        }
        viewState.updateCounters(counters, approveRequired)
        // Only the first render starts a network load. Update events pass false, so a bus event
        // never triggers a reload loop.
        if (approveRespond) {
            loadCounters()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val updates = EventBus.subscribe(UpdateCountersEvent::class.java)
            .observeOn(MainSchedulers.main())
        val observer = k(RespondSectionResultHandler(this, 2), ErrorHandlers.onErrorMissing)
        updates.subscribe(observer)
        addDisposable(observer, PresenterEvent.DESTROY)

        // Fills the view from cached counters first, then starts a fresh load.
        updateView(true)
    }
}
