/*
 * Holds the two-factor screen's state in flows and turns each code request's outcome into them. A
 * request turns input off and marks processing. On success the AuthSuccess is published; on
 * failure input is re-enabled and handleError runs. Code-limit errors go to applyAttemptLimit,
 * which turns input off and shows either a cooldown with the remaining count or the
 * too-many-requests snackbar. attemptsLeft sits in a flow, so the screen and the enable check read
 * one count.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthSuccess
import app.error.ErrorMessage
import app.error.ErrorMessages
import by.dorrinix.authentication.R
import by.dorrinix.authentication.core.interactor.PhoneAuthInteractor
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import by.dorrinix.compose.snackbar.SnackbarCallback
import by.dorrinix.core.exception.AcceptSiteRulesException
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.TooManyRequestsException
import by.dorrinix.core.exception.TwoAuthCodeException
import by.dorrinix.core.exception.TwoAuthWrongCodeException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TwoFactorViewModel(
    val interactor: PhoneAuthInteractor,
) : ViewModel(), SnackbarCallback {

    override fun onAction() {
        ResetErrorJob()
    }

    internal val snackbarMessage = MutableStateFlow<ErrorMessage?>(null)
    val snackbarMessageFlow = snackbarMessage.asStateFlow()

    /**
     * Route data reused for every request; while it is null, the request goes out with a null url,
     * method and body.
     */
    internal var twoFactorData: AuthenticationState? = null

    /**
     * Starts true, and submissions and attempt limits set it false; only handleErrorLambda and
     * setTwoFactorEnabled turn it back on.
     */
    internal val _twoFactorEnabled = MutableStateFlow<Boolean>(true)
    val twoFactorEnabledFlow = _twoFactorEnabled.asStateFlow()

    internal val _isSubmitted = MutableStateFlow<Boolean>(false)
    val isSubmittedFlow = _isSubmitted.asStateFlow()

    internal val _inputCode = MutableStateFlow<AuthSuccess?>(null)
    val inputCodeFlow = _inputCode.asStateFlow()

    internal val _isProcessing = MutableStateFlow<Boolean>(false)
    val isProcessingFlow = _isProcessing.asStateFlow()

    /**
     * Remaining-tries count for the error label; applyAttemptLimit sets it to null once tries run
     * out.
     */
    private val _attemptsError = MutableStateFlow<Int?>(null)
    val attemptsErrorFlow = _attemptsError.asStateFlow()

    // first: whether the cooldown is shown, second: cooldown interval
    private val _cooldownError = MutableStateFlow(Pair(false, 0L))
    val cooldownErrorFlow = _cooldownError.asStateFlow()
    internal val cooldown get() = _cooldownError

    /**
     * Backed by a flow that starts at 0, so setTwoFactorEnabled keeps input off until a positive
     * count is stored.
     */
    internal var attemptsLeft: Int
        get() = _attemptsLeft.value
        set(value) {
            _attemptsLeft.value = value
        }
    private val _attemptsLeft = MutableStateFlow(0)
    val attemptsLeftFlow = _attemptsLeft.asStateFlow()

    /** The XML two-factor screen's state (TwoFactorAuthActivity; its members are in TwoFactorAuthViewModel.kt). */
    internal val viewStateFlow = MutableStateFlow<TwoFactorAuthViewState>(TwoFactorAuthViewState.Idle)
    val viewState = viewStateFlow.asStateFlow()

    /** Whether the resend label is clickable: the screen sets it when its countdown ends. */
    private val _canResend = MutableStateFlow(false)
    val canResend = _canResend.asStateFlow()

    fun canResend(canResend: Boolean) {
        _canResend.value = canResend
    }

    /**
     * Asks for a new code: the two-factor request goes again without a code, and its answer (the new
     * tries and interval) comes back the way a submitted code's does.
     */
    fun sendFeedOTP() {
        // Cleared first so the label cannot start a second request before the screen's countdown
        // sets it again.
        _canResend.value = false
        viewModelScope.launch { submitCode(null) }
    }

    /**
     * Maps the error to at most one snackbar message; when takes the first matching branch, so a
     * subtype listed after its parent type would never be reached.
     */
    internal suspend fun handleError(e: Throwable) {
        _isProcessing.emit(false)
        // Checked in this order on purpose; code and site-rules errors show no snackbar
        val snackMessage = when (e) {
            is TwoAuthCodeException -> {
                // The server's remaining tries replace the stored count even when negative. Only 0
                // or more reach the limit, where 0 shows the too-many-requests snackbar.
                val attempts = e.tries
                attemptsLeft = attempts
                if (attempts >= 0) {
                    applyAttemptLimit(attempts = attempts, interval = e.interval)
                }
                null
            }

            is AcceptSiteRulesException -> {
                null
            }

            is TwoAuthWrongCodeException -> {
                // Server-supplied details are shown when present; empty or missing text falls back
                // to the generic incorrect-code string.
                if (!e.details.isNullOrEmpty()) {
                    ErrorMessage(messageString = e.details)
                } else {
                    ErrorMessage(message = R.string.auth_incorrect)
                }
            }

            is BackendException -> {
                ErrorMessage(messageString = e.message)
            }

            is InternetException -> {
                ErrorMessage(message = R.string.verification_failed)
            }

            is TooManyRequestsException -> {
                ErrorMessage(message = R.string.msg_too_many_requests)
            }

            else -> {
                ErrorMessages.toErrorMessage(e)
            }
        }
        snackMessage?.let { snackbarMessage.emit(it) }
    }

    /**
     * Both paths turn input off. Below 1 try, for example 0, the count is cleared and the
     * too-many-requests snackbar is shown. Otherwise, for example with attempts 3 and interval 60,
     * the count becomes 3 and the cooldown becomes (true, 60L).
     */
    internal suspend fun applyAttemptLimit(attempts: Int, interval: Int) {
        if (attempts < 1) {
            _attemptsError.emit(null)
            _twoFactorEnabled.emit(false)
            snackbarMessage.emit(ErrorMessage(message = R.string.msg_too_many_requests))
        } else {
            _attemptsError.emit(attempts)
            _twoFactorEnabled.emit(false)
            _cooldownError.emit(
                Pair(true, interval.toLong())
            )
        }
    }
}
