/*
 * Builds the credit-card list pipeline from the access-token flow and starts collecting it. Each
 * result goes to NetworkResultHandler, which updates the view model. A loading value is emitted
 * first. Failures become an ErrorResult instead of ending collection with an exception.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.authentication.core.interactor.AccountFlowMapper
import by.dorrinix.authentication.core.interactor.SwitchingFlow
import by.dorrinix.payment.core.interactor.FetchAccountContinuation
import by.dorrinix.core.network.NetworkResult
import extensions.launchFlowWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

internal class CreditCardFlowStarter(private val viewModel: PaymentViewModel) {

    suspend fun start(): Any? {
        val interactor = viewModel.paymentInteractor
        // transformLatest cancels the fetch still running for an older token when a new token
        // arrives.
        val accountFlow = interactor.authentication.accessTokenFlow()
            .transformLatest { account -> emitAll(FetchAccountContinuation(interactor)(account)) }

        val d = AccountFlowMapper(accountFlow, 2).flowOn(Dispatchers.IO)
        val b = SwitchingFlow(d, 7)

        // catch handles only exceptions from upstream, so a failure in the loading emission added
        // by onStart is not converted.
        val flow = b.catch { e -> ErrorResultWrapper()(this, e) }
            .onStart { LoadingResultEmitter()(this) }
        // The cast throws if the pipeline emits anything that is not a NetworkResult.
        return flow.launchFlowWith { result -> NetworkResultHandler(viewModel)(flow, result as NetworkResult<*>) }
    }
}
