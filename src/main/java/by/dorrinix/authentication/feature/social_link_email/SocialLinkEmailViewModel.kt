/*
 * Runs the e-mail and password sign-in for the social link screen and exposes the outcome through
 * read-only state flows for loading, error, success and the two-factor challenge. login sets
 * loading, collects the interactor's sign-in flow, reports each success to every analytics tracker
 * and then publishes it. Any failure goes through handleError, which clears loading and routes the
 * throwable to either an error message or a two-factor state. onAction and resetTwoAuthCode put
 * those states back to null after the UI has used them.
 */
package by.dorrinix.authentication.feature.social_link_email

import analytics.params.AnalyticsEventType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthSuccess
import by.dorrinix.authentication.R
import by.dorrinix.authentication.core.interactor.PasswordAuthInteractor
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import by.dorrinix.compose.snackbar.SnackbarCallback
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.TwoAuthCodeException
import by.dorrinix.core.network.catchError
import by.dorrinix.sm.core.analytics.AnalyticsTracker
import app.error.ErrorMessage
import errors.toErrorMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import analytics.params.AnalyticsEventType as LoginMethod

class SocialLinkEmailViewModel(
    private val authInteractor: PasswordAuthInteractor,
    val analyticsTrackers: List<AnalyticsTracker>,
) : ViewModel(), SnackbarCallback {

    private val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    private val errorMessageState = MutableStateFlow<ErrorMessage?>(null)
    val errorMessage = errorMessageState.asStateFlow()

    private val successMessageState = MutableStateFlow<AuthSuccess?>(null)
    val successMessage = successMessageState.asStateFlow()

    /**
     * Set only by handleError for a TwoAuthCodeException; resetTwoAuthCode clears it again.
     */
    private val twoAuthCodeState = MutableStateFlow<AuthenticationState?>(null)

    /** The XML e-mail link screen's form (its ActivityUserLoader hands it in). */
    var linkForm: (() -> LinkForm)? = null
    val twoAuthCodeFlow = twoAuthCodeState.asStateFlow()

    /**
     * Emitting null dismisses the current error. Because a StateFlow ignores a value equal to the
     * one it holds, this reset also lets a later identical ErrorMessage reach collectors as a new
     * value.
     */
    override fun onAction() {
        viewModelScope.launch {
            errorMessageState.emit(null)
        }
    }

    fun resetTwoAuthCode() {
        viewModelScope.launch {
            twoAuthCodeState.emit(null)
        }
    }

    fun login(sessionId: String?, email: String, password: String, socialType: AnalyticsEventType?) {
        viewModelScope.launch {
            loadingState.emit(true)
            // The sign-in flow is launched as a separate job in viewModelScope, so the outer
            // coroutine ends once collection starts. Each call to login starts another collection.
            authInteractor
                .signIn(
                    sessionId = sessionId,
                    password = password,
                    email = email,
                )
                .onEach { authSuccess ->
                    loadingState.emit(false)
                    analyticsTrackers.forEach {
                        // A null socialType, as sent when the submit action had no link state, is
                        // reported as FACEBOOK.
                        val method = if (socialType != null) {
                            socialType
                        } else {
                            LoginMethod.FACEBOOK
                        }
                        it.authorization(method, authSuccess.user.id.toString(), authSuccess.user.email)
                    }
                    successMessageState.emit(authSuccess)
                }
                .catchError { handleError(it) }
                .launchIn(viewModelScope)
        }
    }

    private suspend fun handleError(throwable: Throwable) {
        loadingState.emit(false)
        // A TwoAuthCodeException emits no error message. Instead, its challenge fields are copied
        // into an AuthenticationState for twoAuthCodeFlow collectors.
        when (throwable) {
            is BackendException -> errorMessageState.emit(ErrorMessage(messageString = throwable.message))
            is InternetException -> errorMessageState.emit(ErrorMessage(message = R.string.error_internet_message))
            is TwoAuthCodeException -> twoAuthCodeState.emit(
                AuthenticationState(
                    url = throwable.url,
                    method = throwable.method,
                    body = throwable.body,
                    tries = throwable.tries,
                    interval = throwable.interval,
                    phone = throwable.phone
                )
            )

            else -> errorMessageState.emit(throwable.toErrorMessage())
        }
    }
}
