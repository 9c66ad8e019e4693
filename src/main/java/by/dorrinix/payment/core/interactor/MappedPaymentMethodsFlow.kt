/*
 * Wraps a collector: each emitted response list is mapped item by item with PaymentMethodMapper
 * into a PaymentMethodList and passed upstream.
 */
package by.dorrinix.payment.core.interactor

import dto.PaymentMethodResponse
import kotlinx.coroutines.flow.FlowCollector
import mapper.PaymentMethodMapper
import payment.PaymentMethodList

internal class MappedPaymentMethodsFlow<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<List<PaymentMethodResponse>> {

    override suspend fun emit(value: List<PaymentMethodResponse>) {
        // T must accept a PaymentMethodList; the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        upstream.emit(
            PaymentMethodList(
                value.map { PaymentMethodMapper.map(it) }.toMutableList()
            ) as T
        )
    }
}
