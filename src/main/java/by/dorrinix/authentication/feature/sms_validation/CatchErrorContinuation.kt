/*
 * Passes a validation failure to d_2.a.e, then hands it to HandleErrorContinuation in a new
 * viewModelScope coroutine with isValidate true.
 */
package by.dorrinix.authentication.feature.sms_validation

import Xe.d_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun SmsValidationViewModel.CatchErrorContinuation(error: Throwable) {
        d_2.a.e(error)
        viewModelScope.launch {
            HandleErrorContinuation(error, true)
        }
    }
