package by.dorrinix.payment.feature.choose_payment

import androidx.lifecycle.viewModelScope

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.cashless.Invoice

import kotlinx.coroutines.launch
import logging.Logger

// A loaded invoice publishes its URL; a failure is logged and handled on the view model's scope
inline suspend fun NetworkResultHandler(viewModel: PaymentChooseViewModel,
                                        result: NetworkResult<Invoice>) {
    // Only these two kinds are handled; any other result, such as the one sent before a request,
    // is ignored.
    when (result) {
        is NetworkSuccess -> viewModel.invoiceUrl.emit(result.body.downloadUrl)
        is ErrorResult -> {
            Logger.e(result.error)
            // The handler runs in a new coroutine, so this returns without waiting.
            viewModel.viewModelScope.launch {
                viewModel.handleError(result.error)
            }
        }
    }
}
