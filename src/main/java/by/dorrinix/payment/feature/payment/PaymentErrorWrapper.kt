/*
 * Used as PaymentLoader's catch step: emits the thrown error as an ErrorResult for PaymentId,
 * which PaymentResultHandler then reports.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.FlowCollector

class PaymentErrorWrapper : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        collector.emit(ErrorResult<PaymentId>(e, PaymentId::class.java))
    }
}
