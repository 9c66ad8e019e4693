package by.dorrinix.payment.core.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retry

internal class OrderStatusFlowContinuation(
    private val dependencies: LegacyInteractorDependencies,
    private val orderId: String
) : suspend (String) -> Flow<Result<String>> {
    override suspend fun invoke(accessToken: String): Flow<Result<String>> {
        // Retries every five seconds while RetryableException keeps occurring; any other error
        // ends the flow.
        return dependencies.legacyRepository
            .getOrderInformation(accessToken, orderId)
            .retry(Long.MAX_VALUE, RetryDelayHandler())
    }
}
