/*
 * Logs a failed payment and emits its advert id on the flow the activity passes to closeWithError.
 */
package by.dorrinix.payment.feature.payment

/**
 * Emits advertId of failed payment.
 */
class SubmitAdvertCoroutine(
    private val viewModel: PaymentViewModel,
    private val advertId: String
) {

    suspend operator fun invoke() {
        viewModel.logPaymentResult(false)
        viewModel.advertIdState.emit(advertId)
    }
}
