/*
 * Drives the password recovery screen. A request turns loading on and collects the interactor's
 * resetPassword flow. Each emitted value turns loading off and stores the e-mail. Failures go to
 * handleError, which maps the exception type to an ErrorMessage for the snackbar. The three
 * private flows are exposed read-only and merged into state, and onAction clears the snackbar.
 */
package by.dorrinix.authentication.feature.password_recovery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.R
import by.dorrinix.authentication.core.interactor.AuthBackendHolder
import by.dorrinix.compose.snackbar.SnackbarCallback
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.RegistrationNotCompleteException
import by.dorrinix.core.exception.UserNotFoundException
import by.dorrinix.core.network.handleErrors as flowWithErrorHandling
import app.error.ErrorMessage
import app.error.ErrorMessages
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import by.dorrinix.authentication.AuthConfig
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PasswordRecoveryViewModel(private val interactor: AuthBackendHolder) : ViewModel(), SnackbarCallback {

    /**
     * True from the start of a request until resetPassword emits or handleError runs; it starts
     * false, and state skips that first value.
     */
    private val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    /**
     * Null until a request succeeds, then the value resetPassword emitted; as a StateFlow it does
     * not re-deliver an equal value, so a second success with the same value gives no new Success.
     */
    private val emailState = MutableStateFlow<String?>(null)
    val email = emailState.asStateFlow()

    /**
     * The error the snackbar shows, or null when there is none; handleError sets it and onAction
     * resets it.
     */
    private val snackbarState = MutableStateFlow<ErrorMessage?>(null)
    val snackbar = snackbarState.asStateFlow()

    fun sendRecoveryRequest(email: String) {
        viewModelScope.launch {
            loadingState.emit(true)

            // launchIn collects the flow in viewModelScope on its own, so this coroutine finishes
            // at once; the error lambda given to handleErrors passes failures to handleError.
            interactor.resetPassword(email)
                .onEach {
                    loadingState.emit(false)
                    emailState.emit(it)
                }
                .flowWithErrorHandling { handleError(it) }
                .launchIn(viewModelScope)
        }
    }

    /** The e-mail the recovery screen's field holds: the explanation's link sends the request again for it. */
    private var typedEmail = ""

    /**
     * The XML recovery screen's state (PasswordRecoveryActivity): loading, an error (its text and the explanation
     * under the field, whose link sends the request again) or the request sent. Only changes come: the screen
     * collects it before it has looked its progress up.
     */
    val state: Flow<PasswordRecoveryState> = merge(
        loading.drop(1).map { PasswordRecoveryState.Loading(it) },
        email.filterNotNull().map { PasswordRecoveryState.Success },
        snackbar.filterNotNull().map { error ->
            val text = error.messageString ?: error.message?.let { AuthConfig.events.context.getString(it) }.orEmpty()
            // The text is messageString first, else the resource id resolved through AuthConfig's
            // context, else an empty string.
            PasswordRecoveryState.Error(text, R.string.recovery_retry_explanation)
        },
    )

    fun onEmailChanged(email: String) {
        typedEmail = email
    }

    fun recoverPassword(email: String) = sendRecoveryRequest(email)

    fun onExplanationLinkClicked() = sendRecoveryRequest(typedEmail)

    override fun onAction() {
        viewModelScope.launch {
            snackbarState.emit(null)
        }
    }

    /**
     * Loading goes off before the error is reported, whichever branch matches.
     */
    private suspend fun handleError(e: Throwable) {
        loadingState.emit(false)

        // The first matching branch wins, and any exception none of them match goes through
        // ErrorMessages.
        when(e) {
            is RegistrationNotCompleteException -> snackbarState.emit(
                ErrorMessage(message = R.string.recovery_not_registered)
            )
            is UserNotFoundException -> snackbarState.emit(
                ErrorMessage(messageString = e.message)
            )
            is BackendException -> snackbarState.emit(ErrorMessage(messageString = e.message))
            is InternetException -> snackbarState.emit(ErrorMessage(message = R.string.app_internet_error))
            else -> snackbarState.emit(ErrorMessages.toErrorMessage(e))
        }
    }
}
