/*
 * Runs the SMS code check and the choice of how the code is sent, with each piece of screen state
 * held in a MutableStateFlow beside a read-only StateFlow view. submitCode and selectMethod launch
 * their work on viewModelScope and call the SessionInteractor extensions. Failures from either go
 * through ObOnErrorHandler.onError into result, which onAction clears. runResendTimer is a suspend
 * function run in the caller's coroutine, and it moves canResend and the timer between counting
 * down and idle.
 */
package by.dorrinix.authentication.feature.sms_validation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.interactor.SessionInteractor
import by.dorrinix.authentication.core.interactor.smsPhone
import by.dorrinix.authentication.core.interactor.smsValidate
import by.dorrinix.authentication.core.interactor.viberSms
import by.dorrinix.compose.snackbar.SnackbarCallback
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SmsValidationViewModel(
    val interactor: SessionInteractor
) : ViewModel(), SnackbarCallback {

    val errorMessage = MutableStateFlow<Any?>(null)
    val errorMessageState: StateFlow<Any?> = errorMessage.asStateFlow()
    val isLoading = MutableStateFlow(false)
    val isLoadingState: StateFlow<Boolean> = isLoading.asStateFlow()
    val method = MutableStateFlow(SmsValidationType.PHONE)
    val methodState: StateFlow<SmsValidationType> = method.asStateFlow()
    val codeSent = MutableStateFlow(false)
    val codeSentState: StateFlow<Boolean> = codeSent.asStateFlow()
    val codeError = MutableStateFlow<String?>(null)
    val codeErrorState: StateFlow<String?> = codeError.asStateFlow()
    /**
     * The first value is the running flag and the second is the seconds passed to runResendTimer.
     * The pair is set only when a countdown starts and is left unchanged when it ends.
     */
    val timer = MutableStateFlow<Pair<Boolean, Long>>(Pair(false, 0L))
    val timerState: StateFlow<Pair<Boolean, Long>> = timer.asStateFlow()
    val isSubmitting = MutableStateFlow(false)
    val isSubmittingState: StateFlow<Boolean> = isSubmitting.asStateFlow()
    val canResend = MutableStateFlow(true)
    val canResendState: StateFlow<Boolean> = canResend.asStateFlow()
    val navigation = MutableStateFlow<Any?>(null)
    val navigationState: StateFlow<Any?> = navigation.asStateFlow()
    val result = MutableStateFlow<Any?>(null)
    val resultState: StateFlow<Any?> = result.asStateFlow()
    /**
     * Carries different kinds of value: 4 after a successful method change, Snackbar.LENGTH_SHORT
     * after a refused one, a countdown's minutes, or null when the countdown ends.
     */
    val event = MutableStateFlow<Int?>(null)
    val eventState: StateFlow<Int?> = event.asStateFlow()

    /**
     * Read by the SMS screen (SmsValidationKt) beside the flows above: a dialog to show, the validation's result
     * (true: the account is marked validated and the screen closes), a sign-in request (true after a validation,
     * false after a code request) and the request's details. This version of the view model sets only the result,
     * with its navigation event.
     */
    val dialog = MutableStateFlow<Any?>(null)
    val validated = MutableStateFlow<Boolean?>(null)
    val authRequest = MutableStateFlow<Boolean?>(null)
    val details = MutableStateFlow<Any?>(null)

    /**
     * Only the CODE branch of setType reads this, so it must be set before that method is
     * selected; otherwise the empty string is sent.
     */
    var phone: String = ""

    fun submitCode(code: String) {
        viewModelScope.launch {
            sendSmsCode(code)
        }
    }

    fun selectMethod(type: SmsValidationType) {
        viewModelScope.launch {
            setType(type)
        }
    }

    private suspend fun sendSmsCode(code: String) {
        errorMessage.emit(null)
        isSubmitting.emit(true)
        isLoading.emit(true)
        try {
            interactor.smsValidate(code)
            // Both values are emitted only when smsValidate returns without throwing, with
            // navigation first and then validated.
            navigation.emit(SmsValidationSuccess)
            validated.emit(true)
        } catch (e: Throwable) {
            e.printStackTrace()
            result.emit(ObOnErrorHandler.onError(e))
        } finally {
            isLoading.emit(false)
            isSubmitting.emit(false)
        }
    }

    private suspend fun setType(type: SmsValidationType) {
        try {
            val success = when (type) {
                SmsValidationType.PHONE -> interactor.smsPhone()
                SmsValidationType.CODE -> interactor.viberSms(phone)
            }
            // method changes only on success. A false answer keeps the current method and signals
            // through event instead.
            if (success) {
                event.emit(4)
                method.emit(type)
            } else {
                event.emit(Snackbar.LENGTH_SHORT)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.emit(ObOnErrorHandler.onError(e))
        }
    }

    suspend fun runResendTimer(minutes: Int, seconds: Int) {
        // Zero or negative minutes end the countdown and ignore the seconds. For example,
        // runResendTimer(2, 30) sets event to 2, canResend to false and timer to (true, 30).
        if (minutes < 1) {
            event.emit(null)
            canResend.emit(true)
            isSubmitting.emit(false)
            isLoading.emit(false)
        } else {
            event.emit(minutes)
            canResend.emit(false)
            timer.emit(Pair(true, seconds.toLong()))
        }
    }

    override fun onAction() {
        viewModelScope.launch {
            result.emit(null)
        }
    }
}
