/*
 * Logs a successful payment and emits its advert id with SUCCESSFUL status on the flow that the
 * activity registers closeWithSuccess for.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.payment.core.payment.centrifuge.events.Status

/**
 * Emits advertId of succeeded payment.
 */
class SuccessStatusCoroutine(
    private val viewModel: PaymentViewModel,
    private val advertId: String,
) {
    suspend operator fun invoke() {
        viewModel.logPaymentResult(true)
        viewModel.successState.emit(
            Pair(advertId, Status.SUCCESSFUL)
        )
    }
}
