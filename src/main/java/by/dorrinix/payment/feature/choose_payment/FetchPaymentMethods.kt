/*
 * Emits a loading result tagged with PaymentMethodList, which observeCards calls from onStart so
 * that loading comes before any payment-method result.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import payment.PaymentMethodList

internal suspend fun FlowCollector<NetworkResult<*>>.fetchPaymentMethods() {
    emit(NetworkLoading<PaymentMethodList>(PaymentMethodList::class.java))
}
