/*
 * Applies one result from PaymentLoader's flow to the view model, so the screen tracks loading,
 * failure, dismissal and the follow-up payment check.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.payment.R
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkError
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.Flow

class PaymentResultHandler(private val viewModel: PaymentViewModel) : suspend (Flow<*>, NetworkResult<*>) -> Unit {

    override suspend operator fun invoke(flow: Flow<*>, result: NetworkResult<*>) {
        when (result) {
            is ErrorResult -> {
                val e = result.error
                Xe.d_2.a.e(e)
                // A NotFoundException dismisses with the payment_sdk_error message instead of
                // showing the error; other errors go to failureFlow.
                if (e is NotFoundException) {
                    viewModel.dismissFlow.emit(R.string.payment_sdk_error)
                } else {
                    viewModel.failureFlow.emit(e)
                }
                // Both error branches end loading.
                viewModel.loadingFlow.emit(false)
            }

            is NetworkError -> Unit

            is NetworkException2 -> viewModel.loadingFlow.emit(true)

            is NetworkSuccess -> {
                // runs the timeout after one minute
                viewModel.mainHandler.postDelayed(viewModel.timeoutRunnable, 60000L)
                // The body is cast to PaymentId, and its paymentId lands in cardId2 before
                // startPaymentCheck runs.
                viewModel.cardId2 = (result.body as PaymentId).paymentId
                // The timeout was posted first, so it is already pending when the check starts.
                viewModel.startPaymentCheck()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
