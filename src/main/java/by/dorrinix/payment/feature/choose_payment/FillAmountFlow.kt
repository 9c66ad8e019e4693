/*
 * Starts the account top-up request for the current user and the given amount. The upstream runs
 * on Dispatchers.IO, errors are mapped by FillAmountErrorMapper, and FillAmountLoadingFlow emits
 * first. startWith and doneWith attach the view model's emitTrueSuspend and emitFalseSuspend
 * callbacks, and results go to resultFlowAccountFill.
 */
package by.dorrinix.payment.feature.choose_payment

import app.util5.launchFlowWith
import by.dorrinix.authentication.core.interactor.SwitchingFlow
import by.dorrinix.core.mvvm.doneWith
import by.dorrinix.core.mvvm.startWith
import by.dorrinix.payment.core.interactor.FillAccountContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class FillAmountFlow(
    private val viewModel: PaymentChooseViewModel,
    private val fillAmount: String
) {

    operator fun invoke() = viewModel.paymentInteractor
        .run {
            // The user id is read once per invoke. When there is no current user it is null, and
            // plain let still runs, so the request is built with a null userID.
            authentication.currentUser()?.id.let { userID ->
                kotlinx.coroutines.flow.k.m(
                    FillAccountContinuation(
                        payment = this,
                        userID = userID,
                        fillAmount = fillAmount
                    ),
                    authentication.coroutineContext()
                ).flowOn(Dispatchers.IO)
                    .let { SwitchingFlow(it, 1) }
                    .catch { FillAmountErrorMapper()(this, it) }
                    .onStart { FillAmountLoadingFlow()(this) }
            }.startWith(emitTrue = {
                viewModel.emitTrueSuspend()
            }).doneWith(emitFalse = {
                viewModel.emitFalseSuspend()
            })
                .launchFlowWith(viewModel.resultFlowAccountFill())
        }

}
