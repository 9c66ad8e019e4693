/*
 * Turns a thrown error into an ErrorResult value for PaymentId and emits it, so the flow ends with
 * a result rather than an exception.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.FlowCollector

class PaymentErrorFlowWrapper : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        collector.emit(ErrorResult<PaymentId>(e, PaymentId::class.java))
    }
}
