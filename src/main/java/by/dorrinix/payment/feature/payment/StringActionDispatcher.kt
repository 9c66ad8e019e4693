/*
 * Starts loading for the given string in the view model scope. PaymentLoader is used when a card
 * is selected, and PaymentKeyLoadCoroutine is used otherwise.
 */
package by.dorrinix.payment.feature.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class StringActionDispatcher(private val viewModel: PaymentViewModel) {

    suspend operator fun invoke(flow: Flow<Any?>, it: String) {
        if (viewModel.selectedCardId != null) {
            // collect() runs the flow returned by PaymentLoader to completion and discards its
            // values.
            viewModel.viewModelScope.launch { PaymentLoader(viewModel, it)().collect() }
        } else {
            viewModel.viewModelScope.launch { PaymentKeyLoadCoroutine(viewModel, it)() }
        }
    }
}
