/*
 * Builds and launches the card-adding request for an encrypted key. The upstream runs on
 * Dispatchers.IO, and a thrown error becomes an ErrorResult through ErrorMapper. EmptyResultFlow
 * emits its NetworkException before anything else, so NetworkResultHandler2 first sees that marker
 * and sets loading to true.
 */
package by.dorrinix.payment.feature.choose_payment

import app.util5.launchFlowWith
import by.dorrinix.authentication.core.interactor.SwitchingFlow
import by.dorrinix.payment.core.interactor.AddCardContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class EncryptedKeyRequest(
    private val viewModel: PaymentChooseViewModel,
    private val encryptedKey: String
) {
    /**
     * Card number, expiry and cvv are read from the view model once, when invoke runs, so later
     * edits there do not reach a request already started.
     */
    operator fun invoke() = viewModel.paymentInteractor
        .run {
            kotlinx.coroutines.flow.k.m(
                AddCardContinuation(
                    payment = this,
                    cardNumber = viewModel.cardNumber,
                    cardExpMonth = viewModel.cardExpMonth,
                    cardExpYear = viewModel.cardExpYear,
                    cvv = viewModel.cardCvv,
                    encryptedKey = encryptedKey
                ),
                authentication.coroutineContext()
            ).flowOn(Dispatchers.IO)
                // each emitted PaymentId is wrapped in a NetworkSuccess
                .let { SwitchingFlow(it, 2) }
                .catch { ErrorMapper()(this, it) }
                .onStart { EmptyResultFlow()(this) }
                .launchFlowWith { value -> NetworkResultHandler2(viewModel)(this, value) }
        }
}
