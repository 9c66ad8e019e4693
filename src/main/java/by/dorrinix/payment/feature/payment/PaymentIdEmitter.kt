package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.FlowCollector

/** Passes each value downstream wrapped in a [NetworkSuccess] for [PaymentId]. */
class PaymentIdEmitter(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Every value is wrapped, null included; nothing is filtered or checked against PaymentId.
     */
    override suspend fun emit(value: Any?) {
        upstream.emit(NetworkSuccess(PaymentId::class.java, value))
    }
}
