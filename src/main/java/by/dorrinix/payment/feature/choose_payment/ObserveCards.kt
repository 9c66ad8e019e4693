/*
 * Loads the payment methods on the IO dispatcher and hands them to onPaymentMethods as
 * NetworkResult values. A loading result comes first, then one success per emitted list, then an
 * error result if the upstream throws.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.payment.core.interactor.loadPaymentMethods
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import flowutils.launchFlowWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import payment.PaymentMethodList

fun PaymentChooseViewModel.observeCards() {
    val iThink = paymentInteractor.loadPaymentMethods()
    val named = iThink.flowOn(Dispatchers.IO)
    // Once catch has emitted the error result the flow completes, so no later lists are delivered.
    val networkResultFlow = named
        .map<_, NetworkResult<*>> { NetworkSuccess(PaymentMethodList::class.java, it) }
        .catch { emit(ErrorResult<PaymentMethodList>(it, PaymentMethodList::class.java)) }
        .onStart { fetchPaymentMethods() }
    launchFlowWith(networkResultFlow) { networkResult -> onPaymentMethods(networkResult) }
}
