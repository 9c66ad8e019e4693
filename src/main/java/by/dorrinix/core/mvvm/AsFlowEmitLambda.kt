/*
 * Emits one value into the collector, suspending until downstream accepts it.
 */
package by.dorrinix.core.mvvm

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T>.asFlowEmitLambda(value: T) {
    emit(value)
}
