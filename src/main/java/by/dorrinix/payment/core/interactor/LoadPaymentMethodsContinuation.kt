/*
 * Fetches user and proposal payment methods for an access token and combines both flows into one
 * merged list.
 */
package by.dorrinix.payment.core.interactor

import by.dorrinix.authentication.core.interactor.PairFlowMapper
import dto.PaymentMethodResponse
import kotlinx.coroutines.flow.Flow

internal class LoadPaymentMethodsContinuation(
    private val dependencies: InteractorDependencies
) : suspend (String) -> Flow<List<PaymentMethodResponse>> {
    override suspend fun invoke(accessToken: String): Flow<List<PaymentMethodResponse>> {
        val proposalPaymentMethods = dependencies.repository
            .fetchProposalPaymentMethods(accessToken)
        val userPaymentMethods = dependencies.repository
            .fetchUserPaymentMethods(accessToken)
        // Argument order matters: MergePaymentMethodsFunction keeps every entry of its first list
        // and only non-card, non-account entries of its second.
        return PairFlowMapper(
            userPaymentMethods,
            proposalPaymentMethods,
            MergePaymentMethodsFunction(),
            1
        )
    }
}
