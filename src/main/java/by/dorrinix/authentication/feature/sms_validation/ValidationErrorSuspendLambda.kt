/*
 * A BackendException switches the method to PHONE, and any error is then logged and handed to
 * handleError.
 */
package by.dorrinix.authentication.feature.sms_validation

import androidx.lifecycle.viewModelScope

import by.dorrinix.core.exception.BackendException

import logging.Logger

import kotlinx.coroutines.launch

suspend fun SmsValidationViewModel.validationError(e: Throwable) {
    when (e) {
        is BackendException -> selectMethod(SmsValidationType.PHONE)
        else -> Unit
    }
    Logger.e(e)
    // This runs in a separate coroutine, so the function returns without waiting for handleError.
    viewModelScope.launch {
        handleError(e, false)
    }
}
