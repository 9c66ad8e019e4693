/*
 * Turns a NetworkResult<Invoice> collector into an Invoice collector: each invoice from upstream
 * is passed on as a NetworkSuccess, so downstream sees one result type.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.cashless.Invoice

import kotlinx.coroutines.flow.FlowCollector

// Wraps every collected invoice into a successful result
class InvoiceResultCollector(val downstream: FlowCollector<NetworkResult<Invoice>>) : FlowCollector<Invoice> {
    override suspend fun emit(value: Invoice) {
        downstream.emit(NetworkSuccess(
            Invoice::class.java,
            value
        ))
    }
}
