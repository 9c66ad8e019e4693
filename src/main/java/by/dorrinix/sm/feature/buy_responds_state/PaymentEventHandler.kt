/*
 * Consumes results from the buy flow's Rx streams and payment channel, and mode selects how each
 * value is cast and handled. Mode 0 receives the created order and starts payment either by
 * account, subscribing a new mode-2 handler, or by card, possibly after a CVV prompt. Mode 1
 * stores the card payment id, and other modes react to channel events. Outcomes are written to
 * shared presenter state (hasError, pendingError, paymentSucceeded, paymentId) and the two timers.
 * The view is touched only while viewVisible is true, so the stored flags are all that records an
 * outcome reached while the view is hidden.
 */
package by.dorrinix.sm.feature.buy_responds_state

import android.os.SystemClock

import androidx.compose.ui.layout.C_2

import by.dorrinix.payment.core.entity.payment.PaymentId
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.payment.core.entity.subscriptions.Order
import by.dorrinix.payment.core.payment.centrifuge.events.Card3dsRequiredEvent.Card3dsRequiredData
import by.dorrinix.payment.core.payment.centrifuge.events.CardPaymentErrorEvent.CardPaymentErrorData
import by.dorrinix.payment.core.payment.centrifuge.events.CardPaymentStatusChangedEvent.CardPaymentStatusChangedData
import by.dorrinix.payment.core.payment.centrifuge.events.CardVerificationValueRequiredEvent.CardVerificationValueRequiredData
import by.dorrinix.payment.core.payment.centrifuge.events.Status
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

import lifecycle.PresenterEvent
import payment.card.CreditCardEntity

/**
 * Handles results for the presenter: 0 - order creation, 1 - card payment creation,
 * 2 - account payment, any other mode - payment events from the channel.
 */
class PaymentEventHandler(
    val presenter: BuyRespondsStatePresenter,
    val mode: Int,
) : Consumer<Any> {

    /**
     * Modes 0 to 2 cast any to NetworkResult, so a value of another type throws
     * ClassCastException. The channel mode silently ignores event types it does not list.
     */
    override fun accept(any: Any) {
        when (mode) {
            0 -> {
                val result = any as NetworkResult<*>
                // The error is kept in hasError and pendingError whatever the visibility, and it
                // is shown now only if the view is visible.
                if (result is ErrorResult) {
                    presenter.hasError = true
                    presenter.pendingError = result.error
                    if (presenter.viewVisible) {
                        presenter.showError(result.error)
                    }
                } else if (result is NetworkSuccess) {
                    // A success whose body is not an Order throws here.
                    val body = result.body as Order
                    val orderId = body.id
                    val cart = presenter.cartRepository.source

                    if (cart != null) {
                        val methodType = cart.name
                        // Payment method types other than ACCOUNT and CARD lead to no further
                        // action for the created order.
                        if (methodType == PaymentMethodType.ACCOUNT) {
                            // The account payment result comes back through a new handler in mode
                            // 2, observed on the main thread. Its disposable is registered with
                            // the presenter under PresenterEvent.DESTROY.
                            val disposable = C_2.y(
                                presenter.schedulers,
                                presenter.paymentInteractor.payOrderByAccount(orderId)
                            )
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(PaymentEventHandler(presenter, 2))
                            presenter.addDisposable(disposable, PresenterEvent.DESTROY)
                        } else if (methodType == PaymentMethodType.CARD) {
                            // Source fields that are not a CreditCardEntity give a null card. That
                            // skips the CVV prompt and starts payment with a null card id.
                            val cartCard = cart.fields as? CreditCardEntity

                            // When a CVV is required, the two values from requestCvv (the public key
                            // and the CVV typed on the buy screen, which the binder keeps in
                            // pendingOrderId) are passed to startPayment as publicKey and cardData.
                            // Declining the request opens payment method selection.
                            if (cartCard != null && cartCard.cvvRequired) {
                                val cardId = cartCard.cardId

                                presenter.dialogHelper.requestCvv(
                                    presenter.pendingOrderId,
                                    { presenter.startPayment(orderId, cardId, it[0], it[1]) },
                                    { presenter.viewState.openChoosePaymentScreen() }
                                )
                            } else {
                                // With no CVV prompt, publicKey and cardData are both passed as
                                // null.
                                presenter.startPayment(orderId, cartCard?.cardId, null, null)
                            }
                        }
                    } else {
                        // Without a payment source, the order is not paid and the screen closes.
                        presenter.viewState.closeScreen()
                    }
                }
            }
            1 -> {
                val result = any as NetworkResult<*>
                if (result is ErrorResult) {
                    // Unlike modes 0 and 2, this error is shown without checking viewVisible and
                    // without setting hasError.
                    presenter.showError(result.error)
                } else if (result is NetworkSuccess) {
                    // The stored paymentId is what 3-D Secure events in the channel mode are
                    // matched against.
                    presenter.paymentId = (result.body as PaymentId).paymentId
                }
            }
            2 -> {
                val result = any as NetworkResult<*>
                if (result is NetworkSuccess) {
                    // paymentSucceeded is set even when the view is hidden. Only the timer
                    // cancellation and the success view wait on viewVisible.
                    presenter.paymentSucceeded = true

                    if (presenter.viewVisible) {
                        presenter.run {
                            mainTimer?.apply {
                                // Removing the pending message 1 drops the next scheduled tick.
                                // The cancelled flag is set here, unlike the finished flag used
                                // when pausing.
                                handler.removeMessages(1)
                                cancelled = true
                            }
                            retryTimer?.apply {
                                handler.removeMessages(1)
                                cancelled = true
                            }
                            // The success view receives the cart repository's position.
                            viewState.showSuccess(presenter.cartRepository.position)
                        }
                    }
                } else if (result is ErrorResult) {
                    // This follows the same error handling as an order-creation failure in mode 0.
                    presenter.hasError = true
                    presenter.pendingError = result.error
                    if (presenter.viewVisible) {
                        presenter.showError(result.error)
                    }
                }
            }
            else -> {
                when (any) {
                    is Card3dsRequiredData -> {
                        // Events for any other payment id are ignored. The id compared here is the
                        // one stored by mode 1.
                        if (any.id == presenter.paymentId) {
                            when (any.status) {
                                Status.FAILED -> {
                                    presenter.viewState.openChoosePaymentScreen()
                                }
                                else -> {
                                    presenter.run {
                                        mainTimer?.apply {
                                            // Pausing stores the time left. For example,
                                            // endTimeMillis 50,000 at elapsedRealtime 20,000
                                            // leaves elapsedMillis 30,000, and finished is set to
                                            // true.
                                            elapsedMillis = endTimeMillis - SystemClock.elapsedRealtime()
                                            finished = true
                                        }
                                        retryTimer?.apply {
                                            elapsedMillis = endTimeMillis - SystemClock.elapsedRealtime()
                                            finished = true
                                        }
                                        viewState.show3dsView(any.url)
                                    }
                                }
                            }
                        }
                    }
                    is CardPaymentErrorData -> {
                        // Card errors and CVV requests from the channel both send the user back to
                        // payment method selection, without checking the payment id.
                        presenter.viewState.openChoosePaymentScreen()
                    }
                    is CardVerificationValueRequiredData -> {
                        presenter.viewState.openChoosePaymentScreen()
                    }
                    is CardPaymentStatusChangedData -> {
                        when (any.status) {
                            Status.FAILED -> {
                                presenter.viewState.openChoosePaymentScreen()
                            }
                            else -> {
                                // Any status other than FAILED counts as success and takes the
                                // same steps as a successful account payment in mode 2.
                                presenter.paymentSucceeded = true

                                if (presenter.viewVisible) {
                                    presenter.run {
                                        mainTimer?.apply {
                                            handler.removeMessages(1)
                                            cancelled = true
                                        }
                                        retryTimer?.apply {
                                            handler.removeMessages(1)
                                            cancelled = true
                                        }
                                        viewState.showSuccess(presenter.cartRepository.position)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
