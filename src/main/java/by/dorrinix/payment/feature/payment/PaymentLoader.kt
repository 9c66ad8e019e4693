/*
 * Confirms a payment with the selected saved card: the first access token feeds
 * ConfirmPaymentContinuation on the IO dispatcher, wrapped in SwitchingFlow. Errors become
 * ErrorResult values, a NetworkException2 goes out first, and PaymentResultHandler turns each item
 * into view model state.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.authentication.core.interactor.SwitchingFlow
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.payment.core.interactor.ConfirmPaymentContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform

class PaymentLoader(
    private val viewModel: PaymentViewModel,
    private val key: String
) : suspend () -> Flow<*> {
    override suspend operator fun invoke(): Flow<*> {
        // These view model values are read once, when invoke runs, not at collection.
        val paymentInteractor = viewModel.paymentInteractor
        val userToken = viewModel.userToken
        val selectedCardId = viewModel.selectedCardId
        val cardCvv = viewModel.cardCvv

        // The order (userToken holds its id) paid by the saved card, with the user's access token.
        val request = paymentInteractor.authentication.accessTokenFlow().take(1).transform { token ->
            emitAll(ConfirmPaymentContinuation(paymentInteractor, userToken.orEmpty(), selectedCardId, cardCvv, key)(token))
        }.flowOn(Dispatchers.IO)

        val results = SwitchingFlow(request, 8)
            .catch { PaymentErrorWrapper()(this, it) }
            .onStart { PaymentLoadingMapper()(this) }
        // The catch sits upstream of onEach, so exceptions thrown by the handler itself are not
        // caught here.
        return results.onEach { PaymentResultHandler(viewModel)(results, it as NetworkResult<*>) }
    }
}
