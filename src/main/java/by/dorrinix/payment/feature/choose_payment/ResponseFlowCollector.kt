package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Wraps every server response of a payment-method choice in NetworkSuccess tagged with Response
 * before passing it on (SwitchingFlow variant 4; selectPaymentMethod does the same inline).
 */
class ResponseFlowCollector(@JvmField val downstream: FlowCollector<NetworkResult<*>>) : FlowCollector<Response<*>> {
    override suspend fun emit(value: Response<*>) {
        downstream.emit(NetworkSuccess(Response::class.java, value))
    }
}
