/*
 * Loads the user's respond balance for RespondListActivity and sends it through RespondListView
 * commands. RespondListResultConsumer, chosen by an operation number, handles each stream's items
 * and calls back into this class. On first attach the presenter subscribes to connectivity changes
 * (operation 3) and AppEvent bus events (operation 4), both disposed on DESTROY. It then either
 * loads the balance alone, or, when loadOnAttach is set, combines it with buy-responds
 * availability (operation 1). The consumer shares cachedBalance, pendingRequest and hasLoadError
 * with this class.
 */
package by.dorrinix.sm.feature.respond_list

import androidx.compose.foundation.gestures.n0_2
import androidx.compose.ui.layout.C_2
import androidx.core.view.r_2
import bus.EventBus
import by.dorrinix.sm.core.backend.entity.services.respond.RespondBalance
import by.dorrinix.sm.core.interactor.PaymentInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor2
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import schedulers.SchedulerProvider
import events.AppEvent
import io.reactivex.rxjava3.internal.observers.k
import io.reactivex.rxjava3.internal.operators.observable.F_2
import lifecycle.PresenterEvent
import moxy.InjectViewState
import reactive.EventStream
import app.state.ProfileStore

@InjectViewState
class RespondListPresenter(
    val mainThreadHelper: SchedulerProvider,
    val connectivityObserver: ConnectivityObserver,
    val profileStore: ProfileStore,
    val respondInteractor: ProfileInteractor2,
    val balanceInteractor: PaymentInteractor,
) : BaseMvpPresenter<RespondListView>() {

    /**
     * The last balance shown. loadBalance reuses it unless forceLoad or fromCache is set.
     */
    var cachedBalance: RespondBalance? = null
    /**
     * The consumer of the latest balance request. loadBalance passes the previous one to rb.a_2.b
     * before starting another.
     */
    var pendingRequest: k? = null
    /**
     * The consumer sets this on a failed load, and it is cleared when a non-forced load starts. A
     * regained connection retries only while it is true.
     */
    var hasLoadError: Boolean = false
    var loadOnAttach: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val connectivityChanges = connectivityObserver.observeConnectivity()
            .r(mainThreadHelper.io()).l(mb.b_2.a())
        val connectivityConsumer = k(RespondListResultConsumer(this, 3), sb.b_2.e)
        connectivityChanges.p(connectivityConsumer)
        addDisposable(connectivityConsumer, PresenterEvent.DESTROY)

        val appEvents = EventBus.observe(AppEvent::class.java)
        val appEventConsumer = k(RespondListResultConsumer(this, 4), sb.b_2.e)
        appEvents.subscribe(appEventConsumer)
        addDisposable(appEventConsumer, PresenterEvent.DESTROY)

        when (loadOnAttach) {
            true -> {
                val balanceRequest = buildBalanceRequest()
                val buyRespondsAvailability = balanceInteractor.userSource.getUserId()
                    .h(n0_2(24, balanceInteractor, null), Int.MAX_VALUE)
                    .k(RespondBalanceMapper.booleanMapper)
                    .m(RespondBalanceMapper.throwableToBoolean)
                    .o(nb.e_2.i(RespondListBalanceCallable.BOOLEAN))
                val results = nb.e_2.u(balanceRequest, buyRespondsAvailability, RespondBalanceMapper.balanceFallbackMapper)
                    .r(mainThreadHelper.io()).l(mb.b_2.a())
                // Operation 1 treats the combined item like a load. A success also calls
                // updateBalance with openBuyResponds, which reaches setEmptyState(true) and opens
                // BuyRespondsActivity.
                val resultConsumer = k(RespondListResultConsumer(this, 1), sb.b_2.e)
                results.p(resultConsumer)
                addDisposable(resultConsumer, PresenterEvent.DESTROY)
            }
            false -> loadBalance()
        }
    }

    /**
     * Builds, without subscribing, a request for the current user's balance. RespondBalanceMapper
     * turns its success and its failure into one result item, and
     * RespondListBalanceCallable.BALANCE is supplied for the RespondBalance type.
     */
    fun buildBalanceRequest(): nb.e_2<Any> =
        io.reactivex.rxjava3.internal.operators.single.c_2<Any>(
            F_2<Any>(respondInteractor.userSource.getUserId(), null, 1),
            r_2(17, respondInteractor),
            0
        ).d().k(RespondBalanceMapper.balanceMapper).m(RespondBalanceMapper.balanceOrErrorMapper)
            .n(io.reactivex.rxjava3.internal.operators.single.a_2(1, RespondListBalanceCallable.BALANCE))

    /**
     * There are three cases. With a cache and no flags, cachedBalance is shown at once and no
     * request is made. With forceLoad, the method requests without showing the loading state. With
     * fromCache or no cache yet, it clears hasLoadError, shows loading and then requests. For
     * example, an AppEvent passes fromCache = true, so even with a cached balance it goes to the
     * network.
     */
    fun loadBalance(forceLoad: Boolean = false, fromCache: Boolean = false) {
        if (cachedBalance != null && !forceLoad && !fromCache) {
            updateBalance(cachedBalance!!, false)
        } else {
            if (!forceLoad) {
                hasLoadError = false
                viewState.loadRespondList()
            }

            pendingRequest?.let { rb.a_2.b(it) }

            val balance = C_2.y(mainThreadHelper, EventStream.wrap(buildBalanceRequest())).l(mb.b_2.a())

            // Operation 0 shows a successful balance without opening the buy screen.
            val request = k(RespondListResultConsumer(this, 0), sb.b_2.e)
            balance.p(request)
            pendingRequest = request
            addDisposable(request)
        }
    }

    /**
     * The balance is cached before it is shown, so the next plain loadBalance reuses it. A missing
     * profile counts as inactive, and then the activity leaves the buy button untouched.
     */
    fun updateBalance(balance: RespondBalance, openBuyResponds: Boolean) {
        cachedBalance = balance
        viewState.updateBalance(balance, profileStore.getProfile()?.isActive() ?: false)
        if (openBuyResponds) {
            viewState.setEmptyState(true)
        }
    }
}
