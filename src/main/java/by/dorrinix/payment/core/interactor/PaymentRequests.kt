package by.dorrinix.payment.core.interactor

import by.dorrinix.payment.core.entity.payment.PaymentId
import dto.PaymentMethodResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import payment.PaymentMethodList
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import payment.PaymentMethodEntity
import retrofit2.Response

/** A payment request made with the signed-in user's current access token (the continuations take the token). */
internal fun <T> InteractorDependencies.withAccessToken(request: suspend (String) -> Flow<T>): Flow<T> =
    authentication.accessTokenFlow().take(1).transform { token -> emitAll(request(token)) }

/** The payment methods the payment choice offers: the user's and the proposals' (LoadPaymentMethodsContinuation). */
fun InteractorDependencies.loadPaymentMethods(): Flow<List<PaymentMethodResponse>> =
    withAccessToken(LoadPaymentMethodsContinuation(this))

/** Makes the chosen method (and, for a saved card, that card) the one paid with (PayWithCardContinuation). */
fun InteractorDependencies.payWithCard(paymentMethod: PaymentMethodEntity, cardId: String?): Flow<Response<*>> =
    withAccessToken(PayWithCardContinuation(this, paymentMethod, cardId.orEmpty()))

/**
 * The payment methods as the choice list shows them (each mapped by MappedPaymentMethodsFlow), the first answer. The
 * request takes no card: [cardId] (the card the screen was opened for) is selected by the view model.
 */
suspend fun InteractorDependencies.getPaymentMethods(cardId: String?): PaymentMethodList =
    flow<PaymentMethodList> { loadPaymentMethods().collect(MappedPaymentMethodsFlow(this)) }.first()

/** The order of [orderId] paid by a new card (PayByCardLambda), its fields encrypted with the gateway's [key]. */
fun LegacyInteractorDependencies.payByCard(
    orderId: String, cardNumber: String?, cardMonth: String?, cardYear: String?, cardCvv: String?, key: String
): Flow<PaymentId> = authentication.accessTokenFlow().take(1).transform { token ->
    emitAll(PayByCardLambda(this@payByCard, orderId, cardNumber, cardMonth, cardYear, cardCvv, key)(token))
}
