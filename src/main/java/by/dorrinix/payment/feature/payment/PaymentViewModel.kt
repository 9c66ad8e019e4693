/*
 * Holds the payment screen's state: values copied from the intent, the chosen card or entered card
 * fields, and SharedFlows that the activity observes. Status changes and completion arrive through
 * the overridden callbacks. These launch coroutine classes in viewModelScope, which log the result
 * and emit on the mutable flows. The timeout runnable that the activity posts on mainHandler is
 * removed when the view model is cleared or when PaymentFinishCoroutine runs. logPaymentResult
 * sends an analytics event only when eventName and screen are set.
 */
package by.dorrinix.payment.feature.payment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import analytics.params.AnalyticsParams
import by.dorrinix.authentication.AuthManager
import by.dorrinix.payment.core.interactor.LegacyInteractorDependencies
import by.dorrinix.payment.core.payment.centrifuge.Channels
import by.dorrinix.payment.core.payment.centrifuge.events.Status
import by.dorrinix.payment.core.utils.CreditCardUtils
import by.dorrinix.payment.feature.base.PaymentBaseViewModel
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import by.dorrinix.payment.feature.payment.model.ValidationErrorEntity
import by.dorrinix.sm.core.analytics.AnalyticsTracker
import payment.card.CreditCardEntity
import connection.ChannelSubscriber
import app.dispatch2.DispatchRunnable
import flows.launchJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Holds logic for credit card payment.
 */
class PaymentViewModel(
    val paymentInteractor: LegacyInteractorDependencies,
    authManager: AuthManager,
    val analyticsTracker: AnalyticsTracker
) : PaymentBaseViewModel(authManager), ChannelSubscriber {

    /**
     * Set by the activity in observeData before the card flow starts.
     */
    var subscriptionId: Long? = null
    var advertId: String? = null
    var analytics: AnalyticsParams? = null
    var eventName: String? = null
    var screen: String? = null

    /**
     * The activity's callbacks keep either selectedCardId plus cardCvv, or the full set of entered
     * card fields. PaymentKeyLoadCoroutine reads the four card fields.
     */
    var selectedCardId: String? = null
    var cardNumber: String? = null
    var cardMonth: String? = null
    var cardYear: String? = null
    var cardCvv: String? = null
    var paymentChoice: PaymentChoose? = null

    var cardType: CreditCardUtils.CardTypes? = null

    var userToken: String? = null

    /**
     * With no replay and no buffer, emit suspends until every current subscriber has the value,
     * and a value emitted with no subscriber is lost.
     */
    val cardsState: MutableSharedFlow<Pair<List<CreditCardEntity>, PaymentChoose?>?> =
        MutableSharedFlow()

    /**
     * Read-only views of the mutable flows, which the activity registers on.
     */
    val cards: SharedFlow<Pair<List<CreditCardEntity>, PaymentChoose?>?> =
        cardsState.asSharedFlow()

    val validationErrorState: MutableSharedFlow<ValidationErrorEntity?> =
        MutableSharedFlow()

    val validationErrors: SharedFlow<ValidationErrorEntity?> =
        validationErrorState.asSharedFlow()

    val advertIdState: MutableSharedFlow<String?> =
        MutableSharedFlow()

    val advertIds: SharedFlow<String?> =
        advertIdState.asSharedFlow()

    val successState: MutableSharedFlow<Pair<String, Status>?> =
        MutableSharedFlow()

    val successes: SharedFlow<Pair<String, Status>?> =
        successState.asSharedFlow()

    val timeoutState: MutableSharedFlow<Boolean?> =
        MutableSharedFlow()

    val paymentTimeouts: SharedFlow<Boolean?> =
        this.timeoutState.asSharedFlow()

    val paymentErrorState: MutableSharedFlow<Boolean?> =
        MutableSharedFlow()

    val paymentErrors: SharedFlow<Boolean?> =
        paymentErrorState.asSharedFlow()

    val pendingKeys: ArrayList<CreditCardEntity> = ArrayList()

    /**
     * Tied to the main looper, so timeoutRunnable runs on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The same instance is posted and removed, because removeCallbacks matches by object identity.
     */
    val timeoutRunnable = DispatchRunnable(21, this)

    /**
     * Stops a pending timeout from firing after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        mainHandler.removeCallbacks(timeoutRunnable)
    }

    /**
     * Rebuilt on every read. With no current user the id is null and %d prints "null", giving
     * "$paygate.<type>.null".
     */
    override val paymentItems: ArrayList<String> get() =
        arrayListOf(String.format("\$paygate.%s.%d", Channels.UserType.USER.value, authManager.currentUser()?.id))


    override val paymentRepository: ChannelSubscriber get() = this

    override fun createDefaultHandler(): () -> Any? =
        androidx.compose.foundation.text.contextmenu.internal.m_2(19, this)

    /**
     * Status events are dropped while advertId is null.
     */
    override fun onStatusChanged(status: Status) {
        advertId?.also {
            viewModelScope.launch {
                TransactionStatusHandler(status, this@PaymentViewModel, it)(this)
            }
        }
    }

    override fun onPaymentCompleted() {
        viewModelScope.launch {
            PaymentFinishCoroutine(this@PaymentViewModel)()
        }
    }

    /**
     * Launches the payment check for the current advert.
     */
    fun startPaymentCheck() {
        // Nothing is launched while advertId is null.
        advertId?.also {
            launchJob(viewModelScope) {
                PaymentStatusPoller(this@PaymentViewModel, it)()
            }
        }
    }

    /**
     * Logs the payment result as the eventName event, with the analytics parameters and its status.
     */
    fun logPaymentResult(success: Boolean) {
        // Every key in the analytics params is copied, followed by status. For example, params
        // {a=1} with success = false gives a=1, status=failed.
        if (eventName != null && screen != null) {
            Bundle().run {
                analytics
                    ?.params
                    ?.keys
                    ?.forEach { key ->
                        putString(
                            key,
                            analytics?.params?.get(key)
                        )
                    }
                putString(
                    "status",
                    if (success) {
                        "success"
                    } else {
                        "failed"
                    }
                )
                analyticsTracker.firebaseAnalytics.logEvent(this, eventName!!)
            }
        }
    }
}
