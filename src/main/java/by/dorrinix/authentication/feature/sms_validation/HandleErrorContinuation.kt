/*
 * Maps a failure from sending or validating an SMS code onto view-model state. codeSent is always
 * reset to false first. Each listed exception type then drives one outcome: an errorMessage, the
 * resend and enable flags, or navigation.
 */
package by.dorrinix.authentication.feature.sms_validation

import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.CodeExpiredException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.NoAccountAvailableException
import by.dorrinix.core.exception.SmsMaxTryException
import by.dorrinix.core.exception.UserBannedException
import by.dorrinix.core.exception.UserUnauthorizedException
import app.error.d_2

internal suspend fun SmsValidationViewModel.HandleErrorContinuation(error: Throwable?, isValidate: Boolean) {
        codeSent.emit(false)
        when (error) {
            is CodeExpiredException -> {
                errorMessage.emit(d_2(R.string.account_pinapprove_codeexpired))
            }

        is UserBannedException -> {
            val messageError = error.messageError
            // Null and empty server text both fall back to the generic error title, so
            // errorMessage never carries a blank message.
            if (messageError.isNullOrEmpty()) {
                errorMessage.emit(d_2(R.string.account_pinapprove_errortitle))
            } else {
                errorMessage.emit(d_2(null, error.messageError))
            }
        }

            is SmsMaxTryException -> {
                // Too many tries shows no message; resending is disabled while isEnabled is set
                // true.
                canResend.emit(false)
                isEnabled.emit(true)
            }
            is UserUnauthorizedException -> errorMessage.emit(d_2(R.string.account_pinapprove_errortitle))

            is NoAccountAvailableException -> if (isValidate) {
                navigation.emit(true)
            } else {
                navigation.emit(false)
            }

            is BackendException -> error.message?.let {
                errorMessage.emit(d_2(null, it))
            } ?: run {
                errorMessage.emit(d_2(R.string.account_pinapprove_errortitle))
            }

            is InternetException -> errorMessage.emit(d_2(R.string.connection_error))
            else -> errorMessage.emit(d_2(R.string.account_pinapprove_error))
        }
    }
