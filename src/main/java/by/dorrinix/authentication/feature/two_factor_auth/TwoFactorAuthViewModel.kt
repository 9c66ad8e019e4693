package by.dorrinix.authentication.feature.two_factor_auth

import androidx.lifecycle.viewModelScope
import app.error.HttpMethod
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import by.dorrinix.core.exception.TwoAuthCodeException
import by.dorrinix.core.exception.TwoAuthWrongCodeException
import by.dorrinix.core.network.catchError
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/*
 * The XML two-factor screen's view model (TwoFactorAuthActivity) is the two-factor view model, with the members that
 * screen calls: the request to repeat ([setRequest]), [approve] with a code, [requestCode] (a new code), and the
 * screen's state ([viewState]).
 */

typealias TwoFactorAuthViewModel = TwoFactorViewModel

/** The request the code approves: sent again with the code (as the auth sheet's two-factor step does). */
fun TwoFactorViewModel.setRequest(url: String, method: HttpMethod, body: String?) {
    twoFactorData = AuthenticationState(url, method, body, 0, 0, null)
}

fun TwoFactorViewModel.setResendEnabled(enabled: Boolean) = canResend(enabled)

/** Sends the request again with [code]; the right one's session is kept in the system account. */
fun TwoFactorViewModel.approve(code: String) = send(code)

/** Sends the request again without a code: the backend sends a new one. */
fun TwoFactorViewModel.requestCode(@Suppress("UNUSED_PARAMETER") ignoreTries: Boolean) = send(null)

private fun TwoFactorViewModel.send(code: String?) {
    val request = twoFactorData
    viewModelScope.launch {
        viewStateFlow.emit(TwoFactorAuthViewState.Loading)
        interactor.requestSmsCode(request?.url, request?.method, request?.body, code)
            .onEach {
                AuthConfig.events.keepSession(it.user, it.credentials)
                viewStateFlow.emit(TwoFactorAuthViewState.Success)
            }
            .catchError { e ->
                viewStateFlow.emit(
                    when (e) {
                        is TwoAuthCodeException -> TwoFactorAuthViewState.CodeSent(e.tries)
                        is TwoAuthWrongCodeException -> TwoFactorAuthViewState.SmsCodeError
                        else -> TwoFactorAuthViewState.Error(e.message.orEmpty())
                    }
                )
            }
            .launchIn(viewModelScope)
    }
}
