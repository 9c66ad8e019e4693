/*
 * Turns a throwable caught in the payment flow into an ErrorResult tagged with PaymentId, so the
 * collector receives a value instead of an exception.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.FlowCollector

class ErrorMapper {
    suspend operator fun invoke(collector: FlowCollector<NetworkResult<PaymentId>>, value: Throwable) {
        collector.emit(ErrorResult(value, PaymentId::class.java))
    }
}
