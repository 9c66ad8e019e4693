/*
 * Reports an error caught in FirebaseEventsFlow to the view model's failure and loading flows.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.exception.InternetException
import kotlinx.coroutines.flow.FlowCollector

class PaymentErrorHandler(private val viewModel: PaymentViewModel) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        if (e is InternetException) {
            viewModel.failureFlow.emit(e)
        } else {
            // Errors other than InternetException reach failureFlow as null.
            viewModel.failureFlow.emit(null)
        }
        // Runs on both branches, so loading always ends.
        viewModel.loadingFlow.emit(false)
    }
}
