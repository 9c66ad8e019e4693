/*
 * Wraps a throwable in an ErrorResult tagged with the PaymentMethodList class and emits it to the
 * given collector of network results.
 */
package by.dorrinix.payment.feature.choose_payment

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import payment.PaymentMethodList

class ErrorWrappingLambda() {
    /**
     * Invoke the function.
     */
    public suspend operator fun invoke(e: FlowCollector<NetworkResult<PaymentMethodList>>, t: Throwable) {
        e.emit(ErrorResult(t, PaymentMethodList::class.java))
    }
}
