/*
 * Holds the authentication screen's state and maps login failures onto it. Each piece of state
 * (loading, the current error message, two-factor data, navigation and the sign-in result) is a
 * MutableStateFlow, most also exposed read-only through asStateFlow. handleError always clears
 * loading, then updates one flow chosen by the exception's type. onAction, the snackbar callback,
 * clears the error again.
 */
package by.dorrinix.authentication.feature.authentication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.backend.interceptor.CaptchaError
import by.dorrinix.authentication.core.interactor.LogoutInteractor
import by.dorrinix.compose.snackbar.SnackbarCallback
import by.dorrinix.core.exception.AcceptSiteRulesException
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.CaptchaRequiredException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.RegistrationNotCompleteException
import by.dorrinix.core.exception.TooManyRequestsException
import by.dorrinix.core.exception.TwoAuthCodeException
import by.dorrinix.sm.core.analytics.AnalyticsTracker
import app.error.ErrorMessage
import auth.AuthSuccess
import by.dorrinix.authentication.R
import errors.toErrorMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthenticationViewModel(
    val logoutInteractor: LogoutInteractor,
    val analyticsTrackers: List<AnalyticsTracker>
) : ViewModel(), SnackbarCallback {

    val loading = MutableStateFlow(false)
    val loadingState = loading.asStateFlow()

    val error = MutableStateFlow<ErrorMessage?>(null)
    val errorState = error.asStateFlow()

    val authenticationState = MutableStateFlow<AuthenticationState?>(null)
    val authenticationStateFlow = authenticationState.asStateFlow()

    val navigationEvent = MutableStateFlow<Unit?>(null)
    val navigationEvents = navigationEvent.asStateFlow()

    /** The sign-in's result (the user and credentials), for the screen to finish the sign-in with. */
    val authSuccess = MutableStateFlow<AuthSuccess?>(null)

    var loginPageTracked: Boolean = false

    init {
        observeCaptchaErrors()
    }

    suspend fun handleError(e: Throwable) {
        // Loading is switched off before branching, so it ends for every exception, including
        // those whose branch does nothing else.
        loading.emit(false)
        // A when with is-checks takes the first matching branch, so a subtype must stay above any
        // supertype it extends, and everything above the else branch wins over the generic
        // mapping.
        when (e) {
            is AcceptSiteRulesException -> {
            }

            is CaptchaRequiredException -> {
            }

            is CaptchaError -> {
                error.emit(ErrorMessage(message = R.string.error_auth))
            }

            is RegistrationNotCompleteException -> {
                error.emit(ErrorMessage(message = R.string.error_complete_registration))
            }

            is BackendException -> {
                // The exception's own message text is passed as messageString, while the other
                // error branches pass a string resource id as message.
                error.emit(ErrorMessage(messageString = e.message))
            }

            is InternetException -> {
                error.emit(ErrorMessage(message = R.string.error_no_internet_connection))
            }

            is TooManyRequestsException -> {
                error.emit(ErrorMessage(message = R.string.error_captcha_and_second_factor))
            }

            is TwoAuthCodeException -> {
                // A two-factor challenge is not shown as an error. Its request details go to
                // authenticationState and the error flow is left untouched.
                authenticationState.emit(
                    AuthenticationState(e.url, e.method, e.body, e.tries, e.interval, e.phone)
                )
            }

            else -> {
                // Any Throwable not matched above falls back to the shared toErrorMessage mapping.
                error.emit(e.toErrorMessage())
            }
        }
    }

    override fun onAction() {
        // onAction is not a suspend function, so clearError is launched in viewModelScope and runs
        // after this call returns.
        viewModelScope.launch { clearError() }
    }
}
