/*
 * Invoked with an access token, returns repository.fetchCreditCards' flow for that token as is,
 * with no filtering or mapping.
 */
package by.dorrinix.payment.core.interactor

import by.dorrinix.payment.core.entity.card.CreditCard
import kotlinx.coroutines.flow.Flow

internal class FetchAccountContinuation(
    private val dependencies: LegacyInteractorDependencies
) : suspend (String) -> Flow<List<CreditCard>> {
    override suspend fun invoke(accessToken: String): Flow<List<CreditCard>> {
        return dependencies.repository.fetchCreditCards(accessToken)
    }
}
