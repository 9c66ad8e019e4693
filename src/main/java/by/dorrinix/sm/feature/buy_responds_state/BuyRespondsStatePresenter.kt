/*
 * Runs a response purchase. On the first view attach it sends orders for the cart's available
 * categories, listens to the event bus, shows zero progress and starts three timers. Order
 * results, payment results and bus events go to PaymentEventHandler with kinds 0, 1 and 3, on the
 * main thread. On every attach it subscribes to the user's payment channel, connecting first with
 * the access token flow when CentrifugeManager reports no connection. showError turns failures
 * into view calls, and onDestroy unsubscribes the same channel names and cancels all three timers.
 */
package by.dorrinix.sm.feature.buy_responds_state

import android.os.SystemClock

import androidx.datastore.preferences.protobuf.q0_2

import app.state.OrderState
import app.util3.CommonUtils

import by.dorrinix.centrifuge.CentrifugeManager
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.BadRequestException
import by.dorrinix.core.exception.ConflictException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.payment.core.entity.payment.Payment
import by.dorrinix.payment.core.entity.payment.PaymentCard
import by.dorrinix.payment.core.entity.payment.PaymentEntity
import by.dorrinix.payment.core.firebase.RemoteConfigManager
import by.dorrinix.payment.core.payment.centrifuge.Channels
import by.dorrinix.sm.R
import by.dorrinix.sm.core.interactor.TaskOwnerInteractor
import by.dorrinix.sm.core.interactor.TaskPaymentInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.mvp.BaseMvpPresenter

import centrifuge.CentrifugeSubscriptionManager

import com.google.android.gms.internal.measurement.a2_2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlin.io.AccessDeniedException

import kotlinx.coroutines.launch

import moxy.InjectViewState

import bus.EventBus
import logging.Logger
import schedulers.SchedulerProvider
import lifecycle.PresenterEvent
import connection.ChannelSubscriber
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalItem
import app.quanebex.BuyRespondsCategory

import java.util.concurrent.TimeUnit

@InjectViewState
class BuyRespondsStatePresenter(
    @JvmField val cartRepository: OrderState,
    val ordersInteractor: TaskOwnerInteractor,
    val paymentInteractor: TaskPaymentInteractor,
    val dialogHelper: RemoteConfigManager,
    val userRepository: AuthSessionStore,
    val schedulers: SchedulerProvider,
) : BaseMvpPresenter<BuyRespondsStateView>(), ChannelSubscriber {

    /**
     * 60,000 ms, 10,000 ms, 10 ms and 2,000 ms, fed to the three timers in onFirstViewAttach.
     */
    private companion object {
        val LONG_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        val SHORT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10)
        val TICK_MILLIS = TimeUnit.MILLISECONDS.toMillis(10)
        val DELAY_MILLIS = TimeUnit.SECONDS.toMillis(2)
    }

    var pendingOrderId: String? = null
    var paymentId: String? = null

    @JvmField
    var mainTimer: BuyRespondsStateTimer? = null
    @JvmField
    var retryTimer: BuyRespondsStateTimer? = null
    var delayTimer: BuyRespondsStateTimer? = null

    @JvmField
    var paymentSucceeded = false
    @JvmField
    var hasError = false
    @JvmField
    var viewVisible = false
    @JvmField
    var pendingError: Throwable? = null

    override fun subscribeChannels() {
        CentrifugeSubscriptionManager.subscribeUserChannels(
            this,
            buildChannelNames(),
            CommonUtils.createDefaultSet()
        )
    }

    /**
     * Runs on every view attach, unlike onFirstViewAttach, so the subscription step repeats after
     * each re-attach.
     */
    override fun attachView(view: BuyRespondsStateView) {
        super.attachView(view)
        // Without a connection, subscribing goes through a coroutine that is handed the access
        // token flow; with one, the channels are subscribed at once.
        if (!CentrifugeManager.isConnected) {
            launch {
                CentrifugeSubscriptionManager.subscribe(
                    userRepository.authManager.accessTokenFlow(),
                    this@BuyRespondsStatePresenter,
                    CommonUtils.createDefaultSet()
                )
            }
        } else {
            subscribeChannels()
        }
    }

    /**
     * An empty available list closes the screen without any request, which the activity reports as
     * RESULT_FIRST_USER.
     */
    fun sendRespondRequests() {
        val responds = cartRepository.available.takeIf { it.isNotEmpty() } ?: run {
            viewState.closeScreen()
            return
        }

        // One item per section with the number of packages picked; a section without an id is sent as 0.
        val disposable = ordersInteractor.createOrders(responds.map {
            // Every available entry must be a BuyRespondsCategory, or the cast throws
            // ClassCastException.
            ProposalItem(
                sectionId = (it as BuyRespondsCategory).id ?: 0,
                count = it.period
            )
        })
            .subscribeOn(schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PaymentEventHandler(this, 0))
        // Tied to DESTROY, so a pending request is disposed together with the presenter.
        addDisposable(disposable, PresenterEvent.DESTROY)
    }

    /**
     * A missing cardId is sent as an empty string. The CVV field is set only when both publicKey
     * and cardData are given, as q0_2.n's result behind a fixed prefix; otherwise it is null. The
     * outcome goes to PaymentEventHandler kind 1.
     */
    fun startPayment(orderId: String, cardId: String?, publicKey: String?, cardData: String?) {
        val disposable = paymentInteractor.createOrderPayment(
            Payment(
                entity = PaymentEntity(
                    project = PaymentEntity.PaymentProject.SERVICES,
                    type = PaymentEntity.PaymentType.ORDER,
                    id = orderId,
                ),
                card = PaymentCard(
                    cardId = cardId.orEmpty(),
                    cardCvv = if (publicKey != null && cardData != null) {
                        "\$begatewaycsejs_1_0_0\$" + q0_2.n(publicKey, cardData)
                    } else null
                ),
            )
        )
            .subscribeOn(schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PaymentEventHandler(this, 1))
        addDisposable(disposable, PresenterEvent.DESTROY)
    }

    /**
     * Yields one name of the form "$paygate.<type value>.<user id>": user id 42 gives a name
     * ending in ".42", and with no user the id part reads "null". onDestroy rebuilds this list to
     * unsubscribe, so both names match only while the user stays the same.
     */
    fun buildChannelNames(): ArrayList<String> {
        val id = userRepository.user?.id
        val type = Channels.UserType.USER

        return arrayListOf(String.format("\$paygate.%s.%d", type.value, id))
    }

    /**
     * Every error is logged first. Network, not-found, access-denied and unknown errors hand the
     * view a string resource, while bad-request and backend errors hand over the exception's own
     * message.
     */
    fun showError(error: Throwable) {
        Logger.e(error)
        when (error) {
            is InternetException -> {
                a2_2.v(viewState, R.string.error_no_internet, null, 2)
            }
            is BadRequestException, is BackendException -> {
                a2_2.v(viewState, null, error.message, 1)
            }
            is NotFoundException -> {
                a2_2.v(viewState, R.string.error_not_found, null, 2)
            }
            is AccessDeniedException -> {
                a2_2.v(viewState, R.string.error_access_denied, null, 2)
            }
            is ConflictException -> {
                // Before the requisites screen opens, each existing timer stores endTimeMillis
                // minus the current clock (end 50,000 and now 20,000 give 30,000) and is marked
                // finished.
                mainTimer?.apply {
                    elapsedMillis = endTimeMillis - SystemClock.elapsedRealtime()
                    finished = true
                }
                retryTimer?.apply {
                    elapsedMillis = endTimeMillis - SystemClock.elapsedRealtime()
                    finished = true
                }
                viewState.showRequisitesScreen()
            }
            else -> {
                a2_2.v(viewState, R.string.error_unknown, null, 2)
            }
        }
    }

    /**
     * Unsubscribes with freshly built channel names. Each existing timer then has its pending
     * handler messages with what 1 dropped and is flagged cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()

        CentrifugeSubscriptionManager.unsubscribe(this, buildChannelNames())

        retryTimer?.apply {
            handler.removeMessages(1)
            cancelled = true
        }
        mainTimer?.apply {
            handler.removeMessages(1)
            cancelled = true
        }
        delayTimer?.apply {
            handler.removeMessages(1)
            cancelled = true
        }
    }

    /**
     * Runs once per presenter. It sends the orders, subscribes to the event bus until DESTROY, and
     * then resets the bar to 0 before the timers start.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        sendRespondRequests()

        val eventsDisposable = EventBus.events.subscribe(PaymentEventHandler(this, 3))
        addDisposable(eventsDisposable, PresenterEvent.DESTROY)

        viewState.showProgress(0)
        // The main timer gets 60,000 ms and 10 ms, the retry timer 60,000 ms and 10,000 ms, and
        // the delay timer 2,000 ms and 10 ms. The last argument picks each timer's kind of work on
        // this presenter.
        mainTimer = BuyRespondsStateTimer(
            this,
            LONG_TIMEOUT_MILLIS,
            TICK_MILLIS,
            0,
        )
        mainTimer?.start()
        retryTimer = BuyRespondsStateTimer(
            this,
            LONG_TIMEOUT_MILLIS,
            SHORT_TIMEOUT_MILLIS,
            2,
        )
        retryTimer?.start()

        // viewVisible is cleared just before the 2,000 ms delay timer starts.
        viewVisible = false
        delayTimer = BuyRespondsStateTimer(
            this,
            DELAY_MILLIS,
            TICK_MILLIS,
            1,
        )
        delayTimer?.start()
    }
}
