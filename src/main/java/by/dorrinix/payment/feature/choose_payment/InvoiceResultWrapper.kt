/*
 * Sends the collector a NetworkException holding only the Invoice class, with no body or
 * throwable, unlike the success and error results.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.network.NetworkException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.payment.core.entity.cashless.Invoice

import kotlinx.coroutines.flow.FlowCollector

// Emitted before the invoice request starts
inline suspend fun InvoiceResultWrapper(collector: FlowCollector<NetworkResult<Invoice>>) {
    collector.emit(NetworkException(
        Invoice::class.java
    ))
}
