package by.dorrinix.authentication.feature.confirm_email

import by.dorrinix.authentication.R
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.ConfirmEmailExpiredException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.ResetPasswordExpiredException
import app.error.ErrorMessage
import app.error.ErrorMessages

/**
 * Loading is cleared before any outcome is emitted. Both expiry exceptions set the same expired (errorState)
 * flag, backend errors show the server message unchanged, and any other throwable goes through
 * ErrorMessages.toErrorMessage.
 */
internal suspend fun ConfirmEmailViewModel.handleConfirmError(error: Throwable) {
    loadingState.emit(false)
    when (error) {
        is ConfirmEmailExpiredException -> {
            errorState.emit(true)
        }

        is ResetPasswordExpiredException -> {
            errorState.emit(true)
        }

        is BackendException -> {
            snackbarState.emit(ErrorMessage(messageString = error.message))
        }

        is InternetException -> {
            snackbarState.emit(ErrorMessage(R.string.loading_error_no_internet))
        }

        else -> {
            snackbarState.emit(ErrorMessages.toErrorMessage(error))
        }
    }
}
