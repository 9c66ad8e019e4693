/*
 * Starts a code request in viewModelScope using the stored route's url, method and body, then
 * returns without waiting. Results go to collectCode and errors go to handleErrorLambda, after
 * input is turned off and processing is marked.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.handleErrors
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun TwoFactorViewModel.submitCode(code: String?){
    _twoFactorEnabled.emit(false)
    _isProcessing.emit(true)
    with(twoFactorData) {
        (
            interactor.requestSmsCode(
                url = this?.url,
                method = this?.method,
                body = this?.body,
                code = code
            ).onEach { collectCode(it) }
        ).handleErrors { e ->
            handleErrorLambda(e)
        }.launchIn(viewModelScope)
    }
}
