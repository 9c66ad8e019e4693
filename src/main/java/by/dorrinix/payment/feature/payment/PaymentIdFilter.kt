package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.FlowCollector

/** Passes each value downstream wrapped in a [NetworkSuccess] for [PaymentId]. */
class PaymentIdFilter(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Every value, null included, is wrapped and passed on; nothing is dropped.
     */
    override suspend fun emit(value: Any?) {
        upstream.emit(NetworkSuccess(PaymentId::class.java, value))
    }
}
