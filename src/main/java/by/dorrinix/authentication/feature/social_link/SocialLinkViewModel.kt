/*
 * Holds the social-link screen's state as mutable flows, each exposed through a read-only view,
 * and helper classes such as the sign-in job and its handlers write into them directly. Failures
 * are mapped in one place: backend and connectivity errors become snackbar messages, a two-factor
 * challenge becomes an AuthenticationState on twoAuthState, and anything else goes through
 * toErrorMessage. As a SnackbarCallback, it reacts to the snackbar action by launching a follow-up
 * step in viewModelScope.
 */
package by.dorrinix.authentication.feature.social_link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthSuccess
import by.dorrinix.authentication.R
import by.dorrinix.authentication.core.interactor.PasswordAuthInteractor
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.TwoAuthCodeException
import by.dorrinix.sm.core.analytics.AnalyticsTracker
import by.dorrinix.compose.snackbar.SnackbarCallback
import app.error.ErrorMessage
import errors.toErrorMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SocialLinkViewModel(
    val authInteractor: PasswordAuthInteractor,
    val analyticsTrackers: List<AnalyticsTracker>,
) : ViewModel(), SnackbarCallback {

    /**
     * The mutable flows are public so that collaborators can emit into them; observers should read
     * the StateFlow views.
     */
    val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()
    val userState = MutableStateFlow<AuthSuccess?>(null)
    val user = userState.asStateFlow()
    val snackbarState = MutableStateFlow<ErrorMessage?>(null)
    val snackbar = snackbarState.asStateFlow()
    val twoAuthState = MutableStateFlow<AuthenticationState?>(null)
    val twoAuth = twoAuthState.asStateFlow()

    /** The XML social link screen's extras (SocialLinkActivity; Koin hands them in), which its requests read. */
    var screenArgs: androidx.lifecycle.SavedStateHandle? = null

    /**
     * Loading is ended first, so every error branch leaves the loading indicator off.
     */
    suspend fun handleError(error: Throwable) {
        loadingState.emit(false)

        when (error) {
            is BackendException -> {
                snackbarState.emit(ErrorMessage(messageString = error.message))
            }

            is InternetException -> {
                snackbarState.emit(ErrorMessage(message = R.string.ln_error_no_internet))
            }

            is TwoAuthCodeException -> {
                // No snackbar is shown for a challenge; instead every detail the exception carries
                // is copied so that observers of twoAuth receive it.
                twoAuthState.emit(
                    AuthenticationState(
                        url = error.url,
                        method = error.method,
                        body = error.body,
                        tries = error.tries,
                        interval = error.interval,
                        phone = error.phone
                    )
                )
            }

            else -> {
                // This is the catch-all for error types not matched above.
                snackbarState.emit(error.toErrorMessage())
            }
        }
    }

    override fun onAction() {
        viewModelScope.launch {
            ClearCodeErrorLambda(this@SocialLinkViewModel)()
        }
    }
}
