/*
 * Turns a caught throwable into a List-tagged ErrorResult and emits it, so collectors receive the
 * failure as a value.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.ErrorResult
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorResultWrapper {
    suspend operator fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        collector.emit(ErrorResult<List<*>>(e, List::class.java))
    }
}
