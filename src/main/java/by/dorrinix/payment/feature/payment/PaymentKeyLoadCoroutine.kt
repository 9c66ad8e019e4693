package by.dorrinix.payment.feature.payment

import by.dorrinix.authentication.core.interactor.MappedFlow
import flows.launchWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Runs the card payment for the given key and collects its result.
 */
class PaymentKeyLoadCoroutine(
    private val viewModel: PaymentViewModel,
    private val key: String
) {
    /**
     * The card fields and userToken are read from the view model when this runs, so they must be
     * set beforehand. flowOn moves only payByCard's upstream work to IO.
     */
    suspend operator fun invoke() = with(viewModel) {
        paymentInteractor.payByCard(
            userToken,
            cardNumber,
            cardMonth,
            cardYear,
            cardCvv,
            key
        )
            .flowOn(Dispatchers.IO)
            .let { MappedFlow(it, 9) }
            .catch(PaymentCatchAction())
            .onStart(PaymentOnStartAction())
            .launchWith(PaymentResultCollector(this))
    }
}
