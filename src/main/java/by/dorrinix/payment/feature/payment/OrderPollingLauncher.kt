/*
 * Runs one order request for a subscription id and turns each result into view model state. A
 * loading marker comes first. Errors go to the failure flow. A success's order id is stored as
 * userToken before a FirebaseEventsFlow is collected. The access token is read once and fed into
 * CancelSubscriptionContinuation, then passed through SwitchingFlow, error catching and a start
 * marker before launchFlowWith handles each result. PaymentStatusPoller reads the stored
 * userToken, so its polling has this order's id only after a success here.
 */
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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import logging.Logger3

class OrderPollingLauncher(
    private val viewModel: PaymentViewModel,
    private val id: Long
) {

    /**
     * Orders the subscription of this id (CancelSubscriptionContinuation, with the user's access token) and maps
     * each result onto the loading, failure and order state; the order's id is what the payment then pays.
     */
    suspend operator fun invoke() = viewModel.paymentInteractor.let { paymentInteractor ->

        paymentInteractor
            .run {
                // take(1) uses only the first token, so a later token does not restart the order;
                // emitAll forwards every result the continuation produces for that token.
                authentication.accessTokenFlow().take(1).transform { token ->
                    emitAll(CancelSubscriptionContinuation(paymentInteractor, id)(token))
                }
            }
            .flowOn(Dispatchers.IO)
            .run { SwitchingFlow(flowOn(Dispatchers.IO), 5) }
            .catch { emit(ErrorResult<Order>(it, Order::class.java)) }
            .onStart { emit(NetworkException2<Order>(Order::class.java)) }
            .launchFlowWith { networkResult ->
                when (networkResult) {
                    is NetworkError<*> -> Unit

                    is ErrorResult<*> -> {
                        // The catch upstream turns any thrown exception into an ErrorResult. It is
                        // logged and published, and loading is switched off so the screen does not
                        // stay in its loading state.
                        Logger3.instance.error(networkResult.error)
                        viewModel.failureFlow.emit(networkResult.error)
                        viewModel.loadingFlow.emit(false)
                    }

                    is NetworkException2<*> -> viewModel.loadingFlow.emit(true)

                    is NetworkSuccess<*> -> {
                        // The body is cast to Order, so a success carrying any other type throws
                        // here inside the collector.
                        viewModel.userToken = (networkResult.body as Order).id
                        // The events flow runs through inScope on viewModelScope rather than in
                        // this collector, and collect() drains every value it emits.
                        viewModel.viewModelScope.inScope {
                            FirebaseEventsFlow(viewModel = viewModel).invoke().collect()
                        }
                    }
                }
            }
    }
}
