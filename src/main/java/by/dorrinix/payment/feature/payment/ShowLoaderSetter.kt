/*
 * Emits true into the view model's timeoutState each time it is invoked.
 */
package by.dorrinix.payment.feature.payment

import kotlinx.coroutines.CoroutineScope

class ShowLoaderSetter(private val viewModel: PaymentViewModel) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) = viewModel.timeoutState.emit(true)
}
