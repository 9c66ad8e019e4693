package by.dorrinix.payment.core.interactor

import kotlinx.coroutines.flow.Flow
import payment.PaymentMethodEntity

internal class PayWithCardContinuation(
    private val dependencies: InteractorDependencies,
    private val paymentMethod: PaymentMethodEntity,
    private val cardId: String
) : suspend (String) -> Flow<Result<String>> {
    /**
     * Only the payment method's name and cardId are sent; the token comes from the caller.
     */
    override suspend fun invoke(accessToken: String): Flow<Result<String>> {
        return dependencies.repository.preferPaymentMethod(accessToken, paymentMethod.name, cardId)
    }
}
