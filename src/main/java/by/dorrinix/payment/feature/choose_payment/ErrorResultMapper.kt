/*
 * Hands the throwable to the collector as an ErrorResult tagged with Invoice::class.java, so a
 * failure arrives as an ordinary NetworkResult value.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.payment.core.entity.cashless.Invoice

import kotlinx.coroutines.flow.FlowCollector

inline suspend fun ErrorResultMapper(collector: FlowCollector<NetworkResult<Invoice>>, e: Throwable) {
    collector.emit(ErrorResult(
        e,
        Invoice::class.java
    ))
}
