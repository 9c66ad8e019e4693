/*
 * Emits a loading result tagged with Response, which selectPaymentMethod calls from onStart before
 * the payment request yields anything.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun FlowCollector<NetworkResult<*>>.fetchResponse() {
    emit(NetworkLoading<Response<*>>(Response::class.java))
}
