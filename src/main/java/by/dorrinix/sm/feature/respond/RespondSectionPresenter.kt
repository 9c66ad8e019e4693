package by.dorrinix.sm.feature.respond

import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorStatus
import androidx.compose.foundation.gestures.n0_2
import androidx.compose.ui.layout.C_2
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

    /**
     * The buy button's check (as the respond balance screen's): whether responds may be bought, which also fills the
     * buy sheet's cart (n0_2 kind 24); its result (RespondSectionResultHandler 1) shows the toolbar progress, then
     * opens the buy sheet or shows the error.
     */
    fun requestBalanceInfo() {
        val check = profileInteractor.userSource.getUserId()
            .h(n0_2(24, profileInteractor, null), Int.MAX_VALUE)
            .k(RespondResultMapper.BOOLEAN_VALUE)
            .m(RespondResultMapper.BOOLEAN_ERROR)
            .o(nb.e_2.i(RespondResultCallable.BOOLEAN))
        val observer = k(RespondSectionResultHandler(this, 1), ErrorHandlers.onErrorMissing)
        C_2.y(scheduler, check).l(mb.b_2.a()).p(observer)
        addDisposable(observer, PresenterEvent.DESTROY)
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
            if (current != null && current.executor?.status != ExecutorStatus.ACTIVE) {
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
