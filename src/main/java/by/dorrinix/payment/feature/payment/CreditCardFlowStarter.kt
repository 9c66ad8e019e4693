package by.dorrinix.payment.feature.payment

import by.dorrinix.authentication.core.interactor.AccountFlowMapper
import by.dorrinix.authentication.core.interactor.SwitchingFlow
import by.dorrinix.payment.core.interactor.FetchAccountContinuation
import app.util5.CommonHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

internal class CreditCardFlowStarter(private val viewModel: PaymentViewModel) {

    suspend fun start(): Any? {
        val interactor = viewModel.paymentInteractor
        val accountFlow = interactor.authentication.accountState()
            .transformLatest { account -> FetchAccountContinuation(interactor)(this, account) }

        // Only work upstream of flowOn runs on IO; later operators use the collector's context.
        val d = AccountFlowMapper(accountFlow, 2).flowOn(Dispatchers.IO)
        val b = SwitchingFlow(d, 7)

        // catch handles only upstream failures.
        return CommonHelpers.launchFlowWith(
            b.catch { e -> ErrorResultWrapper()(this, e) }
                .onStart { LoadingResultEmitter()(this) }
        ) { flow, result -> NetworkResultHandler(viewModel)(flow, result) }
    }
}
