package by.dorrinix.authentication.feature.sms_validation

import app.error.ErrorMessage
import errors.toErrorMessage

/** The SMS view model's navigation event after the code was accepted (the account is validated). */
object SmsValidationSuccess

/** The SMS view model's failed requests as the message the screen shows (ErrorMessages' mapping). */
object ObOnErrorHandler {
    fun onError(error: Throwable): ErrorMessage = error.toErrorMessage()
}
