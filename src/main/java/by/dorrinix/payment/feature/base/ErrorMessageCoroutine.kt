/*
 * Emits a non-empty message on messageFlow, otherwise null on failureFlow, then turns loading off.
 */
package by.dorrinix.payment.feature.base

class ErrorMessageCoroutine(

    private val message: String?,
    private val viewModel: PaymentBaseViewModel,

    ) {

    suspend operator fun invoke() {
        if (message != null && message.isNotEmpty()) {
            viewModel.messageFlow.emit(message)
        } else {
            viewModel.failureFlow.emit(null)
        }
        viewModel.loadingFlow.emit(false)
    }
}
