/*
 * Updates PaymentChooseViewModel from each network result for the payment method list. An
 * ErrorResult is logged and sent to errorFlow. A NetworkException asks for a card only when none
 * is selected, and a NetworkError is ignored. On success the list is stored on the view model.
 * Then either the method matching the selected card is passed to SelectPaymentMethod in
 * viewModelScope, or the method flagged isSelected becomes selectedPayment and EmitPaymentEvent
 * runs with the list and the current user id.
 */
package by.dorrinix.payment.feature.choose_payment

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkError
import by.dorrinix.core.network.NetworkException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import payment.card.CreditCardEntity
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.launch
import logging.Logger
import payment.PaymentMethod
import payment.PaymentMethodList
import app.util5.CommonHelpers

class PaymentStateHandlerLambda(
    private val viewModel: PaymentChooseViewModel,
) {
    /**
     * Invoke the function.
     */
    public suspend operator fun invoke(e: i_2<NetworkResult<PaymentMethodList>>, state: NetworkResult<PaymentMethodList>) {
        when (state) {
            is ErrorResult -> {
                Logger.e(state.error)
                viewModel.errorFlow.emit(state.error)
            }
            is NetworkError -> Unit
            is NetworkException -> {
                if (viewModel.selectedCardId == null) {
                    viewModel.cardRequiredFlow.emit(true)
                }
            }
            is NetworkSuccess -> {
                viewModel.paymentMethods = state.body
                val paymentMethod =
                    state.body.methods.find { it.name == PaymentMethodType.CARD && (it.fields as CreditCardEntity).cardId == viewModel.selectedCardId }
                if (paymentMethod != null) {
                    CommonHelpers.launchInScope(viewModel.viewModelScope) {
                        SelectPaymentMethod(viewModel, paymentMethod)
                    }
                } else {
                    val defaultPaymentMethod: PaymentMethod? =
                        state.body.methods.find { it.isSelected }
                    val selectedPayment: PaymentChoose? = defaultPaymentMethod?.toPaymentChoose()
                    viewModel.selectedPayment = selectedPayment
                    // This is null when the session has no current user. It is read before
                    // launching, so the coroutine gets the value from this moment.
                    val userId: Long? = viewModel.userSession.currentUser()?.id

                    viewModel.viewModelScope.launch {
                        EmitPaymentEvent(state.body, userId, viewModel)
                    }
                }
            }
        }
    }
}
