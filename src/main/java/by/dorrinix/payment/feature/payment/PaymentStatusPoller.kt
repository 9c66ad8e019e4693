/*
 * Polls an order's status once an order id has been stored in userToken, and routes each result
 * onward. The access token is read once and passed with the order id into
 * OrderStatusFlowContinuation. The stream then goes through SwitchingFlow, error catching and a
 * start marker. Errors start advert submission, a FAILED order completes the payment, and any
 * other status starts SuccessStatusCoroutine. The start marker sets no loading state here.
 */
package by.dorrinix.payment.feature.payment

import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.interactor.SwitchingFlow
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.subscriptions.Order
import by.dorrinix.payment.core.entity.subscriptions.OrderStatus
import by.dorrinix.payment.core.interactor.OrderStatusFlowContinuation
import extensions.launchFlowWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class PaymentStatusPoller(
    private val viewModel: PaymentViewModel,
    private val id: String
) {

    /**
     * Polls the status of the order whose id userToken holds, with the user's access token. The id (the advert's) is
     * only handed on to the follow-up coroutines.
     */
    suspend operator fun invoke() = viewModel.paymentInteractor.let { paymentInteractor ->

        paymentInteractor
            .run {

                // userToken is read once, when the flow is built, so a later change does not reach
                // this poll. A null value is passed on as an empty string.
                val userToken = viewModel.userToken
                authentication.accessTokenFlow().take(1).transform { token ->
                    emitAll(OrderStatusFlowContinuation(paymentInteractor, userToken.orEmpty())(token))
                }
            }
            .flowOn(Dispatchers.IO)
            .run { SwitchingFlow(flowOn(Dispatchers.IO), 6) }
            .catch { emit(ErrorResult<Order>(it, Order::class.java)) }
            .onStart { emit(NetworkException2<Order>(Order::class.java)) }
            .launchFlowWith { networkResult ->

                when (networkResult) {

                    is ErrorResult<*> -> viewModel.viewModelScope.launch {
                        // An error is not reported to the failure flow here; it starts
                        // SubmitAdvertCoroutine in its own coroutine, and the collector does not
                        // wait for it.
                        SubmitAdvertCoroutine(viewModel, id).invoke()
                    }

                    is NetworkSuccess<*> -> {

                        // A failed order ends the payment, any other status is checked further
                        if ((networkResult.body as Order).status == OrderStatus.FAILED) {
                            viewModel.onPaymentCompleted()
                        } else viewModel.viewModelScope.launch {
                            // Each non-failed success starts a separate coroutine, so several
                            // successes start several success coroutines.
                            SuccessStatusCoroutine(viewModel, id).invoke()
                        }
                    }

                    else -> Unit
                }
            }
    }
}
