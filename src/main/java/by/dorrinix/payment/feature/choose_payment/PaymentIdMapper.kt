/*
 * Adapts a NetworkResult collector so that it accepts plain PaymentId values, wrapping each one in
 * a PaymentId-tagged NetworkSuccess.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.FlowCollector

class PaymentIdMapper(
    val downstream: FlowCollector<NetworkResult<PaymentId>>
) : FlowCollector<PaymentId> {
    override suspend fun emit(value: PaymentId) {
        downstream.emit(NetworkSuccess(PaymentId::class.java, value))
    }
}
