/*
 * Applies each card-adding result to the view model. A success stores its paymentId, the
 * NetworkException start marker sets loadingFlow to true, and a NetworkError is ignored. An
 * ErrorResult is logged, handed to ErrorHandler, and then ends loading.
 */
package by.dorrinix.payment.feature.choose_payment

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkError
import by.dorrinix.core.network.NetworkException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

class NetworkResultHandler2(
    private val viewModel: PaymentChooseViewModel
) {
    suspend operator fun invoke(flow: Flow<NetworkResult<PaymentId>>, value: NetworkResult<PaymentId>) {
        when (value) {
            is NetworkSuccess<*> -> viewModel.paymentId = (value.body as PaymentId).paymentId
            is NetworkException -> viewModel.loadingFlow.emit(true)
            is NetworkError -> Unit
            is ErrorResult -> {
                Timber.e(value.error)
                // ErrorHandler runs in its own coroutine, so loadingFlow is set to false without
                // waiting for it to finish.
                viewModel.viewModelScope.launch { ErrorHandler(value.error, viewModel)() }
                viewModel.loadingFlow.emit(false)
            }
        }
    }
}
