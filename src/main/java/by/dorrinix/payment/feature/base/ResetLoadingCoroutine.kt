/*
 * Turns loading off, then calls onPaymentCompleted; the hook runs only after the emit returns.
 */
package by.dorrinix.payment.feature.base

class ResetLoadingCoroutine(

    private val viewModel: PaymentBaseViewModel,

    ) {

    suspend operator fun invoke() {
        viewModel.loadingFlow.emit(false)
        viewModel.onPaymentCompleted()
    }
}
