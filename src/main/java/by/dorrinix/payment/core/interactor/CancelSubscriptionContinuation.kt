/*
 * Stores a subscription id and, when invoked with an access token, returns the legacy repository's
 * createOrder flow for that id.
 */
package by.dorrinix.payment.core.interactor

import by.dorrinix.payment.core.entity.subscriptions.Order
import kotlinx.coroutines.flow.Flow

internal class CancelSubscriptionContinuation(
    private val dependencies: LegacyInteractorDependencies,
    private val subscriptionId: Long
) : suspend (String) -> Flow<Order> {
    override suspend fun invoke(accessToken: String): Flow<Order> {
        return dependencies.legacyRepository.createOrder(accessToken, subscriptionId)
    }
}
