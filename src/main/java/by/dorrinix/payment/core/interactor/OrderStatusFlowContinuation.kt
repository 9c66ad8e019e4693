/*
 * Returns the legacy repository's order-information flow for the stored order id, retried without
 * practical limit while errors are RetryableException, 5 seconds apart; others are rethrown.
 */
package by.dorrinix.payment.core.interactor

import by.dorrinix.payment.core.entity.subscriptions.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retry

internal class OrderStatusFlowContinuation(
    private val dependencies: LegacyInteractorDependencies,
    private val orderId: String
) : suspend (String) -> Flow<Order> {
    override suspend fun invoke(accessToken: String): Flow<Order> {
        return dependencies.legacyRepository
            .getOrderInformation(accessToken, orderId)
            .retry(Long.MAX_VALUE, RetryDelayHandler())
    }
}
