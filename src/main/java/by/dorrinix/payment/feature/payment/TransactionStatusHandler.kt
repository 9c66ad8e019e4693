/*
 * Applies one transaction status event to the payment. FAILED completes the payment. SUCCESSFUL
 * turns off loading, clears the payment choice and starts the success handling. Every other status
 * is only logged while the transaction is awaited.
 */
package by.dorrinix.payment.feature.payment

import androidx.lifecycle.viewModelScope
import by.dorrinix.payment.core.payment.centrifuge.events.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger3

class TransactionStatusHandler(
    private val status: Status,
    private val viewModel: PaymentViewModel,
    private val id: String
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        when (status) {

            Status.FAILED -> viewModel.onPaymentCompleted()

            Status.SUCCESSFUL -> {

                viewModel.loadingFlow.emit(false)

                viewModel.paymentChoice = null

                // The success handling is launched in viewModelScope, so this handler returns
                // without waiting for it.
                viewModel.viewModelScope.launch {
                    SuccessStatusCoroutine(viewModel, id).invoke()
                }
            }

            else -> Logger3.instance.log("Wait transaction")
        }
    }
}
