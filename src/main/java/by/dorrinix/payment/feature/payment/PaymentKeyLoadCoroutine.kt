package by.dorrinix.payment.feature.payment

import by.dorrinix.authentication.core.interactor.SwitchingFlow
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.payment.core.interactor.payByCard
import extensions.launchFlowWith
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
     * The card fields and userToken (the order's id) are read from the view model when this runs, so they must be
     * set beforehand. flowOn moves only payByCard's upstream work to IO.
     */
    suspend operator fun invoke() = with(viewModel) {
        val results = paymentInteractor.payByCard(
            userToken.orEmpty(),
            cardNumber,
            cardMonth,
            cardYear,
            cardCvv,
            key
        )
            .flowOn(Dispatchers.IO)
            .let { SwitchingFlow(it, 9) }
            .catch { PaymentErrorFlowWrapper()(this, it) }
            .onStart { PaymentLoadingFlowMapper()(this) }
        results.launchFlowWith { PaymentResultCollector(this)(results, it as NetworkResult<*>) }
    }
}
