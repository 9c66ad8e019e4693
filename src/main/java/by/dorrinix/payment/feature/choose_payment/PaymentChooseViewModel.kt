/*
 * Drives the payment-method choice screen: it loads the user's payment methods, marks one as
 * selected and publishes the list, with the PaymentChoose made from it, through shared flows.
 * Loads start on first launch, on a card-id change and on retry. Each result is stored in
 * paymentMethods, which selectPaymentMethod rebuilds and publishes again. Payment status from the
 * subscribed channels becomes loading and dismiss signals. Errors from loads and invoice requests
 * go to handleError, which turns each exception kind into a message, a dismiss or a result signal.
 */
package by.dorrinix.payment.feature.choose_payment

import androidx.lifecycle.viewModelScope
import bus.EventBus
import by.dorrinix.authentication.AuthManager
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.ValidationException
import by.dorrinix.payment.R
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.payment.core.interactor.InteractorDependencies
import by.dorrinix.payment.core.interactor.getPaymentMethods
import by.dorrinix.payment.core.interactor.FillAccountContinuation
import by.dorrinix.payment.core.interactor.withAccessToken
import by.dorrinix.payment.core.payment.centrifuge.Channels
import by.dorrinix.payment.core.payment.centrifuge.events.Status
import by.dorrinix.payment.core.utils.CreditCardUtils
import by.dorrinix.payment.feature.base.PaymentBaseViewModel
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import payment.card.CreditCardEntity
import connection.ChannelSubscriber
import events.PaymentEvent
import jobs.launchJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import payment.PaymentMethodList
import payment.PaymentMethodEntity

/**
 * Acts as its own ChannelSubscriber, since paymentRepository returns this, so channel status
 * callbacks arrive in onStatusChanged here.
 */
class PaymentChooseViewModel(
    internal val paymentInteractor: InteractorDependencies,
    private val userSession: AuthManager
) : PaymentBaseViewModel(userSession), ChannelSubscriber {

    /**
     * Each MutableSharedFlow here is created without replay, so a value emitted while nothing
     * collects is not kept. Because emit suspends, every emission below runs in a coroutine
     * launched on viewModelScope.
     */
    private val chooseEventState = MutableSharedFlow<PaymentEvent>()
    /**
     * Sends the whole list and the choice made from it in one emission; the second part may be
     * null.
     */
    internal val choiceState = MutableSharedFlow<Pair<PaymentMethodList, PaymentChoose?>>()
    internal val uiEventState = MutableSharedFlow<Boolean>()
    internal val progressState = MutableSharedFlow<Boolean>()
    internal val validationErrorsState = MutableSharedFlow<Collection<*>>()
    internal val saveEnabledState = MutableSharedFlow<PaymentMethodEntity>()
    /** The loaded invoice's download URL (NetworkResultHandler publishes it; the screen's cashless row shows it). */
    val invoiceUrl = MutableSharedFlow<String?>()

    /**
     * Read-only views of the flows above, for the screen to collect.
     */
    val chooseEvents = chooseEventState.asSharedFlow()
    val choices = choiceState.asSharedFlow()
    val uiEvents = uiEventState.asSharedFlow()
    val progress = progressState.asSharedFlow()
    val validationErrors = validationErrorsState.asSharedFlow()
    val saveEnabled = saveEnabledState.asSharedFlow()

    var cardNumber: String? = null
    var cardExpMonth: String? = null
    var cardExpYear: String? = null
    var cardCvv: String? = null
    var cardType: CreditCardUtils.CardTypes? = null
    /**
     * Set by selectPaymentMethod, cleared by onCardIdChanged, and read into each PaymentEvent.
     */
    internal var selectedPayment: PaymentChoose? = null
    /** The method a payment was started with; handleNetworkResult clears it once the payment succeeds. */
    internal var pendingPayment: PaymentMethodEntity? = null
    /**
     * Holds no value until a load or onPaymentMethods stores one. paySelected and
     * selectPaymentMethod read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var paymentMethods: PaymentMethodList
    /**
     * Null until onCardIdChanged. observeCards passes it to the load and uses it to find the card
     * to select.
     */
    private var selectedCardId: String? = null

    /**
     * Starts the first load and subscribes to the bus before handing back the base class's answer.
     */
    override fun consumeFirstLaunch(): Boolean {
        observeCards()
        // Each bus item splits into a user id and a list. That list shadows the paymentMethods
        // field, so the event carries the bus's list, not the stored one.
        resources.b(EventBus.paymentMethodsEvents.subscribe { (userId, paymentMethods) ->
            emitPaymentEvent(paymentMethods, userId)
        })
        return super.consumeFirstLaunch()
    }

    /**
     * The id is stored before the reload so observeCards sends and matches the new card. Clearing
     * selectedPayment means an event sent before the new match carries no choice.
     */
    override fun onCardIdChanged(cardId: String) {
        selectedCardId = cardId
        selectedPayment = null
        startPayment()
        observeCards()
    }

    // Subscription channels of the current user
    override val paymentItems: ArrayList<String> get() {
        // Null when there is no current user.
        val userId = userSession.currentUser()?.id
        val itemList = ArrayList<String>()
        val user = Channels.UserType.USER
        // Builds two names for the same user. For id 42, the names are "$paygate.<type value>.42"
        // and "$<type value>.42"; the escaped \$ puts a literal dollar sign first.
        itemList.addAll(
            ArrayList<String>().apply { add(String.format("\$paygate.%s.%d", user.value, userId)) })
        itemList.addAll(
            ArrayList<String>().apply { add(String.format("\$%s.%d", user.value, userId)) })
        return itemList
    }

    override val paymentRepository: ChannelSubscriber get() = this

    /**
     * Only FAILED leads to action. SUCCESSFUL is ignored here, and any other status is just
     * logged.
     */
    override fun onStatusChanged(status: Status) = when (status) {
        Status.FAILED -> onPaymentCompleted()
        Status.SUCCESSFUL -> Unit
        else -> Logger.log("Wait transaction")
    }

    /**
     * Turns loading off, then dismisses with the payment-failed message. Its only caller shown
     * here is the FAILED status.
     */
    override fun onPaymentCompleted() {
        viewModelScope.launch {
            loadingFlow.emit(false)
            dismissFlow.emit(R.string.payment_failed_message)
        }
    }

    /** Loads the payment methods again (the list's retry). */
    fun launchPaymentMethods() = observeCards()

    /** Pays with the method selected in the list (selectPaymentMethod(entity), which publishes it on success). */
    fun paySelected() {
        // If nothing in the list is marked selected, it returns with no state changed.
        val selected = paymentMethods.methods.find { it.isSelected } ?: return
        // Stored before the selection call, so the pending method is recorded even if that call
        // publishes nothing.
        pendingPayment = selected
        selectPaymentMethod(selected)
    }

    /** An invoice for topping the account up by [amount] (the cashless row): its URL published, an error handled. */
    fun requestInvoice(amount: String) {
        // Only builds the flow; the request runs when it is collected below.
        val invoices = paymentInteractor.withAccessToken(
            FillAccountContinuation(paymentInteractor, userSession.currentUser()?.id, amount)
        )
        viewModelScope.launch {
            // Runs before the request. EmitFalseSuspend comes after the try, so it runs whether
            // collection ends normally or throws.
            EmitTrueSuspend(this@PaymentChooseViewModel)
            try {
                // Each downloadUrl is published in order, and it may be null.
                invoices.collect { invoiceUrl.emit(it.downloadUrl) }
            } catch (e: Throwable) {
                handleError(e)
            }
            EmitFalseSuspend(this@PaymentChooseViewModel)
        }
    }

    /** A payment-methods load result (ObserveCards' flow form of the load): the list shown, or the error handled. */
    fun onPaymentMethods(result: NetworkResult<*>) {
        when (result) {
            is NetworkSuccess -> {
                // A success body that is not a PaymentMethodList throws ClassCastException.
                // NetworkResult kinds other than these two are ignored.
                paymentMethods = result.body as PaymentMethodList
                emitPaymentChoice()
            }
            is ErrorResult -> handleError(result.error)
            else -> Unit
        }
    }

    private fun observeCards() {
        viewModelScope.launchJob {
            try {
                // The fresh list replaces the stored one before the selection, so
                // selectPaymentMethod works on current data.
                paymentMethods = paymentInteractor.getPaymentMethods(selectedCardId)
                // The card the user picked in the list is the selected method (the load itself takes no card).
                (paymentMethods.methods.firstOrNull { (it.fields as? CreditCardEntity)?.cardId == selectedCardId }?.fields as? CreditCardEntity)
                    ?.let { selectPaymentMethod(PaymentMethodType.CARD, it) }
                // Runs whether or not a card matched, so the screen always gets the loaded list.
                emitPaymentChoice()
            } catch (e: Throwable) {
                // Catches failures from both the load and the selection.
                handleError(e)
            }
        }
    }

    fun handleError(error: Throwable) {
        viewModelScope.launch {
            when (error) {
                is BackendException -> messageFlow.emit(error.message)
                is ValidationException -> {
                    // Only a non-empty set of collected messages is shown. A null or empty one
                    // signals a result, just as an unknown error does.
                    val errors = error.httpErrorsMessages?.collectErrors()
                    if (!errors.isNullOrEmpty()) {
                        ShowErrorsContinuation(this@PaymentChooseViewModel, errors)()
                    } else resultFlow.emit(true)
                }

                is InternetException -> dismissFlow.emit(R.string.network_error_repeat)
                else -> resultFlow.emit(true)
            }
        }
    }

    private fun emitPaymentChoice() {
        viewModelScope.launch {
            EmitPaymentMethodsSuspend(this@PaymentChooseViewModel)
        }
    }

    private fun emitPaymentEvent(
        paymentMethods: PaymentMethodList,
        userId: Long?
    ) {
        viewModelScope.launch {
            // selectedPayment is read when this coroutine runs, not when the bus item arrived.
            val event = PaymentEvent(
                paymentMethods, userId, selectedPayment
            )
            chooseEventState.emit(event)
        }
    }

    fun selectPaymentMethod(
        paymentMethod: PaymentMethodType,
        card: CreditCardEntity? = null
    ) {
        // Clears the flag on every item and on every card's fields, so after a match only the
        // chosen entry is selected.
        val items = paymentMethods.methods.toMutableList().map { item ->
            val fields = item.fields.let {
                if (it is CreditCardEntity) it.copy(isSelected = false)
                else it
            }
            item.copy(isSelected = false, fields = fields)
        }
            .toMutableList()
        // Card items match by cardId when a card is given; otherwise items match by name. For
        // [CARD a, CARD b, CASH] with card b, the index is 1. With type CARD and no card, the
        // index is 0.
        val paymentMethodIndex = items.indexOfFirst {
            val fields = it.fields
            if (card != null && fields is CreditCardEntity) {
                fields.cardId == card.cardId
            } else {
                it.name == paymentMethod
            }
        }

        // With no match, nothing is stored or emitted and the earlier selection stays.
        if (paymentMethodIndex != -1) {
            // With a card, both the item and its card fields are marked. Without one, only the
            // item flag is set and the card fields stay false.
            items[paymentMethodIndex] = if (card != null) {
                items[paymentMethodIndex].let {
                    val fields = it.fields as CreditCardEntity
                    it.copy(
                        fields = fields.copy(isSelected = true),
                        isSelected = true
                    )
                }
            } else {
                items[paymentMethodIndex].copy(isSelected = true)
            }
            // Both fields change before the emission, so the published pair matches what the view
            // model holds.
            selectedPayment = items[paymentMethodIndex].toPaymentChoose()
            paymentMethods = PaymentMethodList(items)
            viewModelScope.launch {
                choiceState.emit(Pair(paymentMethods, selectedPayment))
            }
        }
    }
}
