/*
 * Submits smsCode with the view model's phone for authorization. Each Boolean result goes to
 * ObserveValidateContinuation, and errors go to CatchErrorContinuation.
 */
package by.dorrinix.authentication.feature.sms_validation

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.catchError
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun SmsValidationViewModel.ValidateSmsCodeContinuation(smsCode: String) {
        // Set before collection starts; it is cleared later by ObserveValidateContinuation or
        // HandleErrorContinuation.
        codeSent.emit(true)
        interactor.authorizeByPhone(phone, smsCode)
            .onEach {
                ObserveValidateContinuation(it)
            }
            .catchError { error ->
                CatchErrorContinuation(error)
            }
            .launchIn(viewModelScope)
    }
