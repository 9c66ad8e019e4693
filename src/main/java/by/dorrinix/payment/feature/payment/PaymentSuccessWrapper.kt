/*
 * Wraps every value sent to the upstream collector in a NetworkSuccess tagged with Order, so raw
 * values arrive as successes.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.subscriptions.Order
import kotlinx.coroutines.flow.FlowCollector

class PaymentSuccessWrapper(val upstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) = upstream.emit(NetworkSuccess(Order::class.java, value))
}
