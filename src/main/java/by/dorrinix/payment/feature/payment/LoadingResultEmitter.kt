/*
 * Emits one List-tagged NetworkLoading value; the credit-card pipeline sends it first through
 * onStart.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.NetworkLoading
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingResultEmitter {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(NetworkLoading<List<*>>(List::class.java))
    }
}
