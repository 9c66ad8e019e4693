package by.dorrinix.payment.feature.payment

import androidx.lifecycle.viewModelScope
import app.util5.CommonHelpers
import kotlinx.coroutines.flow.Flow

internal class StringActionDispatcher(private val viewModel: PaymentViewModel) {

    suspend operator fun invoke(flow: Flow<Any?>, it: String) {
        // Selection is read once per string, and both loaders are handed viewModelScope rather
        // than the caller's scope.
        if (viewModel.selectedCardId != null) {
            CommonHelpers.launchInScope(viewModel.viewModelScope, PaymentLoader(viewModel, it))
        } else {
            CommonHelpers.launchInScope(viewModel.viewModelScope, PaymentKeyLoadCoroutine(viewModel, it))
        }
    }
}
