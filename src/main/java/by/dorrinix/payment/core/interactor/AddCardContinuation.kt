/*
 * Captures card details and a key up front; invoking it with an access token passes them to
 * repository.addCreditCard and returns that flow of PaymentId.
 */
package by.dorrinix.payment.core.interactor

import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.Flow

internal class AddCardContinuation(
    private val dependencies: InteractorDependencies,
    private val cardNumber: String?,
    private val cardExpMonth: String?,
    private val cardExpYear: String?,
    private val cardCvv: String?,
    private val encryptedKey: String
) : suspend (String) -> Flow<PaymentId> {
    override suspend fun invoke(accessToken: String): Flow<PaymentId> {
        // Null card fields are sent as empty strings, never as null.
        return dependencies.repository.addCreditCard(
            accessToken,
            cardNumber.orEmpty(),
            cardExpMonth.orEmpty(),
            cardExpYear.orEmpty(),
            cardCvv.orEmpty(),
            encryptedKey
        )
    }
}
