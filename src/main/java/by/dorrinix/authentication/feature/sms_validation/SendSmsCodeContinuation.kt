/*
 * Starts sending an SMS code to phone. codeSent, the button and the enable flags are set before
 * the request. codeSent clears on each emission, and failures go to HandleErrorContinuation with
 * isValidate false.
 */
package by.dorrinix.authentication.feature.sms_validation

import Xe.d_2
import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.catchError
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal suspend fun SmsValidationViewModel.SendSmsCodeContinuation(phone: String) {
    codeSent.emit(true)
    // These launches return at once, so the two flag emits are not ordered against the request
    // starting.
    viewModelScope.launch {
        isButtonEnabled.emit(false)
    }
    viewModelScope.launch {
        SetEnableContinuation(false)
    }

    interactor.sendSmsCode(phone)
        .onEach {
            codeSent.emit(false)
        }
        .catchError { error ->
            d_2.a.e(error)
            viewModelScope.launch {
                HandleErrorContinuation(error, false)
            }
        }
        .launchIn(viewModelScope)
}
