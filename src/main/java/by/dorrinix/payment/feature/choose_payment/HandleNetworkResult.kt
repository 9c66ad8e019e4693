/*
 * Turns each result of a payment request into UI state on PaymentChooseViewModel. Loading shows
 * progress. An error hides progress and reports either its message or the throwable. Success
 * clears pendingPayment, hides progress and emits the chosen method to saveEnabledState.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.network.NetworkError
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import payment.PaymentMethodEntity

internal suspend fun PaymentChooseViewModel.handleNetworkResult(
    error: NetworkResult<*>,
    paymentMethod: PaymentMethodEntity,
) {
    when (error) {
        is NetworkLoading -> {
            progressState.emit(true)
        }
        is ErrorResult -> {
            progressState.emit(false)
            // A null or empty message falls back to sending the throwable itself to failureFlow.
            if (!error.error.message.isNullOrEmpty()) {
                messageFlow.emit(error.error.message)
            } else {
                failureFlow.emit(error.error)
            }
        }
        is NetworkSuccess -> {
            pendingPayment = null
            progressState.emit(false)
            saveEnabledState.emit(paymentMethod)
        }
        is NetworkError -> {
        }
    }
}
