/*
 * Wraps every forwarded value in a List-tagged NetworkSuccess before passing it to the downstream
 * collector.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.NetworkSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class ListResultMapper(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(NetworkSuccess(List::class.java, value))
    }
}
