/*
 * Emits one NetworkException2 for PaymentId, which the result handlers treat as the start of
 * loading and answer with loadingFlow true.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.NetworkException2
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.FlowCollector

class PaymentLoadingFlowMapper : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(NetworkException2<PaymentId>(PaymentId::class.java))
    }
}
