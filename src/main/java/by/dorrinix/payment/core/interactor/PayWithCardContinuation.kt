/*
 * Invoked with an access token, calls repository.preferPaymentMethod with the payment method's
 * name and the card id, returning its raw Retrofit Response flow.
 */
package by.dorrinix.payment.core.interactor

import retrofit2.Response
import kotlinx.coroutines.flow.Flow
import payment.PaymentMethodEntity

internal class PayWithCardContinuation(
    private val dependencies: InteractorDependencies,
    private val paymentMethod: PaymentMethodEntity,
    private val cardId: String
) : suspend (String) -> Flow<Response<*>> {
    override suspend fun invoke(accessToken: String): Flow<Response<*>> {
        return dependencies.repository.preferPaymentMethod(accessToken, paymentMethod.name, cardId)
    }
}
