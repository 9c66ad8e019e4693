/*
 * Applies one payment result to the view model: errors go to failureFlow and stop loading,
 * NetworkException2 starts loading, NetworkError is ignored, and success stores the payment id and
 * starts checking it.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkError
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.Flow

class PaymentResultCollector(private val viewModel: PaymentViewModel) : suspend (Flow<*>, NetworkResult<*>) -> Unit {

    override suspend operator fun invoke(flow: Flow<*>, result: NetworkResult<*>) {
        when (result) {
            is ErrorResult -> {
                val e = result.error
                Xe.d_2.a.e(e)
                // Unlike PaymentResultHandler, every error, NotFoundException included, goes to
                // failureFlow.
                viewModel.failureFlow.emit(e)
                viewModel.loadingFlow.emit(false)
            }

            is NetworkError -> Unit

            is NetworkException2 -> viewModel.loadingFlow.emit(true)

            is NetworkSuccess -> {
                // runs the timeout after one minute
                viewModel.mainHandler.postDelayed(viewModel.timeoutRunnable, 60000L)
                // The body must be a PaymentId, or the cast throws ClassCastException; its id is
                // stored before startPaymentCheck runs.
                viewModel.cardId2 = (result.body as PaymentId).paymentId
                viewModel.startPaymentCheck()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
