/*
 * Starts a payment with the selected method on the IO dispatcher, passing the cardId for card
 * methods and null for the others. The results go through fetchResponse, mapNetworkError and
 * handleNetworkResult, so the view model sees loading followed by success or error.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.payment.core.interactor.payWithCard
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import payment.card.CreditCardEntity
import flowutils.launchFlowWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import payment.PaymentMethodEntity
import retrofit2.Response

internal fun PaymentChooseViewModel.selectPaymentMethod(selectedMethod: PaymentMethodEntity) {
    // For CARD the fields must be a CreditCardEntity; otherwise the cast throws before any request
    // starts.
    val cardId = if (selectedMethod.name == PaymentMethodType.CARD) {
        (selectedMethod.fields as CreditCardEntity).cardId
    } else {
        null
    }
    val iThink = paymentInteractor.payWithCard(selectedMethod, cardId)
    val allocate = iThink.flowOn(Dispatchers.IO)
    val networkResultFlow = allocate
        .map<_, NetworkResult<*>> { NetworkSuccess(Response::class.java, it) }
        .catch { mapNetworkError(it) }
        .onStart { fetchResponse() }
    launchFlowWith(networkResultFlow) { result -> handleNetworkResult(result, selectedMethod) }
}
