/*
 * Builds three repositories that share one network client and one Moshi instance, and offers a
 * static slot through which a single holder can be reached.
 */
package app.repository

import app.network2.NetworkClient

import by.dorrinix.payment.core.backend.repository.InvoiceRepository
import by.dorrinix.payment.core.backend.repository.PaymentRepository
import by.dorrinix.payment.core.backend.repository.SubscriptionsRepository

import com.squareup.moshi.Moshi

class RepositoryHolder(
    networkClient: NetworkClient,
    moshi: Moshi,
) {

    val transactionRepository = InvoiceRepository(networkClient, moshi)
    val accountRepository = PaymentRepository(networkClient, moshi)
    val invoiceRepository = SubscriptionsRepository(networkClient, moshi)

    companion object {

        // Stays null until some caller assigns it.
        @JvmField
        var instance: RepositoryHolder? = null

    }

}
