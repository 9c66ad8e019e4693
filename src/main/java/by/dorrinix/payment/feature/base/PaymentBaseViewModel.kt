/*
 * Base view model for payment screens that connects the realtime channel layer to the UI.
 * startPayment or retry subscribes paymentRepository to the paymentItems channels, and onCleared
 * unsubscribes them. A bus subscription made in consumeFirstLaunch routes incoming payment events.
 * Status and tokenize events go to hooks that subclasses fill, while 3-D Secure and error events
 * run helper classes in coroutines that emit into the mutable flows. Each state is a public
 * MutableSharedFlow paired with its read-only view for collectors, and cardId2 is the state the
 * 3-D Secure helper checks.
 */
package by.dorrinix.payment.feature.base

import by.dorrinix.authentication.AuthManager
import by.dorrinix.centrifuge.CentrifugeManager
import by.dorrinix.core.mvvm.BaseViewModel
import by.dorrinix.payment.core.payment.centrifuge.events.Card3dsRequiredEvent
import by.dorrinix.payment.core.payment.centrifuge.events.CardAuthErrorEvent
import by.dorrinix.payment.core.payment.centrifuge.events.CardAuthStatusChangedEvent
import by.dorrinix.payment.core.payment.centrifuge.events.CardPaymentErrorEvent
import by.dorrinix.payment.core.payment.centrifuge.events.CardPaymentStatusChangedEvent
import by.dorrinix.payment.core.payment.centrifuge.events.CardTokenizeOperationErrorEvent
import by.dorrinix.payment.core.payment.centrifuge.events.CardTokenizeSuccessEvent
import by.dorrinix.payment.core.payment.centrifuge.events.Status
import centrifuge.CentrifugeSubscriptionManager
import connection.ChannelSubscriber as PaymentChannelRepository
import errors.ErrorHandlers
import events.EventBus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.util3.CommonUtils

abstract class PaymentBaseViewModel(
    val authManager: AuthManager,
) : BaseViewModel() {

    /**
     * MutableSharedFlow() has no replay and no buffer. emit suspends until every current collector
     * takes the value, and a value emitted while nothing collects is lost.
     */
    val card3dsFlow = MutableSharedFlow<Boolean>()

    val card3ds = card3dsFlow.asSharedFlow()

    val cardIdFlow = MutableSharedFlow<Throwable?>()

    val cardId = cardIdFlow.asSharedFlow()

    val tokenFlow = MutableSharedFlow<String>()

    val token = tokenFlow.asSharedFlow()

    val failureFlow = MutableSharedFlow<Throwable?>()

    val failure = failureFlow.asSharedFlow()

    val loadingFlow = MutableSharedFlow<Boolean>()

    val loading = loadingFlow.asSharedFlow()

    val resultFlow = MutableSharedFlow<Any?>()

    val result = resultFlow.asSharedFlow()

    val dismissFlow = MutableSharedFlow<Any?>()

    val dismiss = dismissFlow.asSharedFlow()

    val messageFlow = MutableSharedFlow<String?>()

    val message = messageFlow.asSharedFlow()

    // Card id that an incoming 3-D Secure event has to match
    var cardId2: String? = null

    /**
     * Channel names passed to subscribeUserChannels in processPayment and to unsubscribe in
     * onCleared.
     */
    abstract val paymentItems: ArrayList<String>

    abstract val paymentRepository: PaymentChannelRepository

    abstract fun onPaymentCompleted()

    abstract fun onStatusChanged(status: Status)

    // Invoked right before the 3-D Secure URL is emitted
    open fun createDefaultHandler(): () -> Any? {
        // The default is a no-op. Card3dsEventCoroutine calls this factory and then invokes the
        // function it returns.
        return {}
    }

    open fun onCardIdChanged(cardId: String) {}

    override fun onCleared() {
        super.onCleared()
        // Unsubscribes the same repository and channel list that processPayment subscribed.
        CentrifugeSubscriptionManager.unsubscribe(paymentRepository, paymentItems)
    }

    override fun consumeFirstLaunch(): Boolean {
        // Each call subscribes onPaymentEvent to EventBus.stream, with ErrorHandlers.errorConsumer
        // for stream errors, and hands the subscription to resources::b. The return value is the
        // base class's.
        EventBus.stream.subscribe({ event -> onPaymentEvent(event) }, ErrorHandlers.errorConsumer).also(resources::b)
        return super.consumeFirstLaunch()
    }

    /**
     * A realtime payment event from the bus (R8 merged this consumer into androidx.core.view.r_2 as its kind 9; that
     * class is in the build, this view model not yet): a 3-D Secure request, a payment or card status, a new card's
     * id, or an error's message. Other events are not the payment's.
     */
    private fun onPaymentEvent(event: Any) {
        // Status events call onStatusChanged directly, and a tokenize success without a cardId is
        // ignored. The 3-D Secure event and the three error events launch coroutines, because
        // their helpers call the suspending emit. Any other type matches no branch.
        when (event) {
            is Card3dsRequiredEvent.Card3dsRequiredData -> launch { Card3dsEventCoroutine(event, this@PaymentBaseViewModel)() }
            is CardPaymentStatusChangedEvent.CardPaymentStatusChangedData -> onStatusChanged(event.status)
            is CardAuthStatusChangedEvent.CardAuthStatusChangedData -> onStatusChanged(event.status)
            is CardTokenizeSuccessEvent.CardTokenizeSuccessData -> event.cardId?.let { onCardIdChanged(it) }
            is CardPaymentErrorEvent.CardPaymentErrorData -> launch { ErrorMessageCoroutine(event.message, this@PaymentBaseViewModel)() }
            is CardAuthErrorEvent.CardAuthErrorData -> launch { ErrorMessageCoroutine(event.message, this@PaymentBaseViewModel)() }
            is CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData ->
                launch { ErrorMessageCoroutine(event.message, this@PaymentBaseViewModel)() }
        }
    }

    fun startPayment() {
        // When not connected, only the authenticated subscribe is launched, and processPayment is
        // not called on this path. When connected, the channels are subscribed at once.
        if (!CentrifugeManager.isConnected) {
            launch {
                CentrifugeSubscriptionManager.subscribe(
                    authManager.accessTokenFlow(),
                    paymentRepository,
                    CommonUtils.createDefaultSet()
                )
            }
        } else {
            processPayment()
        }
    }

    /**
     * Subclasses can override this; the default repeats processPayment.
     */
    open fun retry() {
        processPayment()
    }

    fun processPayment() {
        CentrifugeSubscriptionManager.subscribeUserChannels(
            paymentRepository,
            paymentItems,
            CommonUtils.createDefaultSet()
        )
    }
}
