package by.dorrinix.authentication.feature.base

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkError
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess

/**
 * Hands a request's result to the handler of its kind (BaseViewModel.startSafetyCheck): the body of a success, the
 * error of a failure, a network error (no connection), or loading for a result that has none yet.
 */
suspend fun <T> NetworkResult<T>.processResponse(
    onLoading: suspend () -> Unit,
    onError: suspend (Throwable) -> Unit,
    onSuccess: suspend (T) -> Unit,
    onNetworkError: suspend () -> Unit,
) {
    when (this) {
        is NetworkSuccess -> onSuccess(body)
        is ErrorResult -> onError(error)
        is NetworkError -> onNetworkError()
        else -> onLoading()
    }
}
