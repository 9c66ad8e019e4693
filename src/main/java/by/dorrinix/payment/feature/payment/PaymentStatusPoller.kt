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
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PaymentStatusPoller(
    private val viewModel: PaymentViewModel,
    private val id: String
) {

    /**
     * Polls the order status with the stored user token, retrying up to 6 times. The id is only
     * handed on to the follow-up coroutines.
     */
    suspend operator fun invoke() = viewModel.paymentInteractor.let { paymentInteractor ->

        paymentInteractor
            .run {

                // Read once when the flow is built, so a token set later is not used by this poll.
                val userToken = viewModel.userToken
                flow(OrderStatusFlowContinuation(paymentInteractor = paymentInteractor, token = userToken))
            }
            .flowOn(paymentInteractor.authentication.ioDispatcher())
            .run { SwitchingFlow(upStreamFlow = flowOn(Dispatchers.IO), retryTimes = 6) }
            .catch { emit(ErrorResult(it, Order::class.java)) }
            .onStart { emit(NetworkException2(Order::class.java)) }
            .launchFlowWith { networkResult ->

                when (networkResult) {

                    is ErrorResult<Order> -> viewModel.viewModelScope.launch {
                        // Launched separately so error handling does not suspend the collector.
                        ErrorStatusCoroutine(viewModel, id).invoke(this)
                    }

                    is NetworkSuccess<Order> -> {

                        // A failed order ends the payment, any other status is checked further
                        if (networkResult.body.status == OrderStatus.FAILED) {
                            viewModel.onPaymentCompleted()
                        } else viewModel.viewModelScope.launch {
                            // Non-failed statuses go to the success handling in a new coroutine,
                            // so the collector is not held.
                            SuccessStatusCoroutine(viewModel, id).invoke()
                        }
                    }

                    else -> Unit
                }
            }
    }
}
