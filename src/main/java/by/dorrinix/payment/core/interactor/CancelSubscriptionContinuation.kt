package by.dorrinix.payment.core.interactor

import kotlinx.coroutines.flow.Flow

internal class CancelSubscriptionContinuation(
    private val dependencies: LegacyInteractorDependencies,
    private val subscriptionId: Long
) : suspend (String) -> Flow<Result<String>> {
    /**
     * Passes the subscription id and the caller's token to the legacy createOrder call.
     */
    override suspend fun invoke(accessToken: String): Flow<Result<String>> {
        return dependencies.legacyRepository.createOrder(accessToken, subscriptionId)
    }
}
