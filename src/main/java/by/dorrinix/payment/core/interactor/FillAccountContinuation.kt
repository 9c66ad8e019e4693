/*
 * Captures a user id and amount; invoking it with an access token returns
 * backendRepository.createInvoice's flow of Invoice.
 */
package by.dorrinix.payment.core.interactor

import by.dorrinix.payment.core.entity.cashless.Invoice
import kotlinx.coroutines.flow.Flow

internal class FillAccountContinuation(
    private val dependencies: InteractorDependencies,
    private val userId: Long?,
    private val fillAmount: String
) : suspend (String) -> Flow<Invoice> {
    override suspend fun invoke(accessToken: String): Flow<Invoice> {
        // A null user id is passed through as is.
        return dependencies.backendRepository.createInvoice(userId, accessToken, fillAmount)
    }
}
