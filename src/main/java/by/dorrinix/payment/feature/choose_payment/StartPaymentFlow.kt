/*
 * Starts payment setup: sets loadingFlow to true, then runs FetchConfigFlow as a callbackFlow.
 * Each emitted string goes to KeyReceivedHandler and failures go to ErrorHandler2.
 */
package by.dorrinix.payment.feature.choose_payment

import app.util5.launchFlowWith
import by.dorrinix.core.mvvm.catchWith
import by.dorrinix.payment.core.firebase.FetchConfigFlow
import kotlinx.coroutines.flow.callbackFlow

class StartPaymentFlow(
    private val viewModel: PaymentChooseViewModel
) {
    suspend operator fun invoke() = viewModel.run {
        loadingFlow.emit(true)
        callbackFlow(FetchConfigFlow(paymentInteractor.firebase))
            .launchFlowWith { value -> KeyReceivedHandler(viewModel)(this, value) }
            .catchWith { e -> ErrorHandler2(viewModel)(this, e) }
    }
}
