package by.dorrinix.payment.feature.payment

import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.interactor.SwitchingFlow
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkError
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.subscriptions.Order
import by.dorrinix.payment.core.interactor.CancelSubscriptionContinuation
import extensions.inScope
import extensions.launchFlowWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import logging.Logger3

class OrderPollingLauncher(
    private val viewModel: PaymentViewModel,
    private val id: Long
) {

    /**
     * Runs the cancel-subscription continuation for this id, retrying up to 5 times, and maps each
     * result onto the loading, failure and token state.
     */
    suspend operator fun invoke() = viewModel.paymentInteractor.let { paymentInteractor ->

        paymentInteractor
            .run {
                flow(
                    CancelSubscriptionContinuation(
                        paymentInteractor = paymentInteractor,
                        id = id
                    )
                )
            }
            .flowOn(paymentInteractor.authentication.ioDispatcher())
            .run { SwitchingFlow(upStreamFlow = flowOn(Dispatchers.IO), retryTimes = 5) }
            .catch { emit(ErrorResult(it, Order::class.java)) }
            .onStart { emit(NetworkException2(Order::class.java)) }
            .launchFlowWith { networkResult ->
                when (networkResult) {
                    is NetworkError -> Unit

                    is ErrorResult<Order> -> {
                        // Exceptions turned into ErrorResult by catch land here: log them, report
                        // them on failureFlow, then hide the loader.
                        Logger3.instance.error(networkResult.error)
                        viewModel.failureFlow.emit(networkResult.error)
                        viewModel.loadingFlow.emit(false)
                    }

                    is NetworkException2<Order> -> viewModel.loadingFlow.emit(true)

                    is NetworkSuccess<Order> -> {
                        // PaymentStatusPoller reads this token when it builds its flow, so it must
                        // be set before status polling starts.
                        viewModel.userToken = networkResult.body.id
                        // Runs in the view model scope so the events flow is not tied to this
                        // collector.
                        viewModel.viewModelScope.inScope {
                            FirebaseEventsFlow(viewModel = viewModel).invoke(this)
                        }
                    }
                }
            }
    }
}
