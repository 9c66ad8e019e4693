package by.dorrinix.authentication.feature.confirm_email

import by.dorrinix.authentication.R
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.ConfirmEmailExpiredException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.ResetPasswordExpiredException
import app.error.ErrorMessage
import app.error.ErrorMessages

/**
 * Loading is cleared before any outcome is emitted. Both expiry exceptions set the same expired
 * flag, backend errors show the server message unchanged, and any other throwable goes through
 * ErrorMessages.from.
 */
internal suspend fun ConfirmEmailViewModel.handleConfirmError(error: Throwable) {
    isLoading.emit(false)
    when (error) {
        is ConfirmEmailExpiredException -> {
            expired.emit(true)
        }

        is ResetPasswordExpiredException -> {
            expired.emit(true)
        }

        is BackendException -> {
            errorMessage.emit(ErrorMessage(message = error.message))
        }

        is InternetException -> {
            errorMessage.emit(ErrorMessage(R.string.loading_error_no_internet))
        }

        else -> {
            errorMessage.emit(ErrorMessages.from(error))
        }
    }
}
