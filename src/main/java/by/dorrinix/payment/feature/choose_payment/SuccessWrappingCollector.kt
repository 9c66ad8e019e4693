/*
 * Lets PaymentMethodList values be collected straight into a collector of network results,
 * wrapping each one in NetworkSuccess before passing it downstream.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import kotlinx.coroutines.flow.FlowCollector
import payment.PaymentMethodList

class SuccessWrappingCollector(@JvmField val downstream: FlowCollector<NetworkResult<PaymentMethodList>>) : FlowCollector<PaymentMethodList> {
    override suspend fun emit(value: PaymentMethodList) {
        downstream.emit(NetworkSuccess(PaymentMethodList::class.java, value))
    }
}
