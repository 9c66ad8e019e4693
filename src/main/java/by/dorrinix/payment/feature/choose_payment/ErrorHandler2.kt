/*
 * Reports a key-fetch failure on failureFlow: an InternetException is emitted as is, and any other
 * throwable is emitted as null.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.exception.InternetException
import kotlinx.coroutines.flow.FlowCollector

class ErrorHandler2(
    private val viewModel: PaymentChooseViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable) {
        when (e) {
            is InternetException -> viewModel.failureFlow.emit(e)
            else -> viewModel.failureFlow.emit(null)
        }
    }
}
