package by.dorrinix.payment.feature.base

import androidx.core.view.r_2
import by.dorrinix.authentication.AuthManager
import by.dorrinix.centrifuge.CentrifugeManager
import by.dorrinix.core.mvvm.BaseViewModel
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
     * These flows have no replay or buffer. emit suspends until every current collector takes the
     * value, and a value emitted while nothing collects is lost.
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
     * paymentItems and paymentRepository are read in onCleared, so subclasses must keep them
     * available for the whole lifetime.
     */
    abstract val paymentItems: ArrayList<String>

    abstract val paymentRepository: PaymentChannelRepository

    abstract fun onPaymentCompleted()

    abstract fun onStatusChanged(status: Status)

    // Invoked right before the 3-D Secure URL is emitted
    open fun createDefaultHandler(): () -> Any? {
        return {}
    }

    open fun onCardIdChanged(cardId: String) {}

    override fun onCleared() {
        super.onCleared()
        // Drops the channel subscriptions made in processPayment, using the same repository and
        // items.
        CentrifugeSubscriptionManager.unsubscribe(paymentRepository, paymentItems)
    }

    override fun consumeFirstLaunch(): Boolean {
        // The bus subscription is made on every call, whatever super returns, and is kept in
        // disposables.
        EventBus.stream.subscribe(r_2(9, this), ErrorHandlers.errorConsumer).also(resources::b)
        return super.consumeFirstLaunch()
    }

    fun startPayment() {
        // When disconnected, only the connection subscription starts here. processPayment is
        // reached from the connected branch or from retry().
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
