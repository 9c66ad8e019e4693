/*
 * Wraps a throwable as an error result tagged with Response; selectPaymentMethod calls it from
 * catch when the payment flow fails.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun FlowCollector<NetworkResult<*>>.mapNetworkError(error: Throwable) {
    emit(ErrorResult<Response<*>>(error, Response::class.java))
}
