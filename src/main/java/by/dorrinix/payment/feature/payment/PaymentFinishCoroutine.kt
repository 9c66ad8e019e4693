/*
 * Marks the payment failed: it logs the failure, stops loading, raises the error flag and cancels
 * the pending timeout.
 */
package by.dorrinix.payment.feature.payment

/**
 * Handles payment error.
 */
class PaymentFinishCoroutine(
    private val viewModel: PaymentViewModel
) {

    suspend operator fun invoke() {
        viewModel.logPaymentResult(false)
        viewModel.loadingFlow.emit(false)
        viewModel.paymentErrorState.emit(true)
        viewModel.mainHandler.removeCallbacks(viewModel.timeoutRunnable)
    }
}
