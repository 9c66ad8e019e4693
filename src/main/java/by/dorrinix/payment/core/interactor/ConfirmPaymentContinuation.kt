/*
 * Captures order, card and key values; invoking it with an access token returns
 * repository.paySubscriptionWithCard's PaymentId flow.
 */
package by.dorrinix.payment.core.interactor

import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.Flow

internal class ConfirmPaymentContinuation(
    private val dependencies: LegacyInteractorDependencies,
    private val orderId: String,
    private val cardId: String?,
    private val cardCvv: String?,
    private val key: String
) : suspend (String) -> Flow<PaymentId> {
    override suspend fun invoke(accessToken: String): Flow<PaymentId> {
        // A null card id or CVV is sent as an empty string.
        return dependencies.repository.paySubscriptionWithCard(
            accessToken,
            orderId,
            cardId.orEmpty(),
            cardCvv.orEmpty(),
            key
        )
    }
}
