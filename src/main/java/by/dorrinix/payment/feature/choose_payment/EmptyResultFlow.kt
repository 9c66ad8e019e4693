/*
 * Emits a NetworkException tagged with the PaymentId class, which EncryptedKeyRequest sends first
 * as a start marker before any real result.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.network.NetworkException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.FlowCollector

class EmptyResultFlow {
    suspend operator fun invoke(collector: FlowCollector<NetworkResult<PaymentId>>) =
        collector.emit(NetworkException(PaymentId::class.java))
}
