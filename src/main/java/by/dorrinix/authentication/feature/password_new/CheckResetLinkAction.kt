/*
 * Checks a password-reset link's path and key against the backend and reports the outcome through
 * the view model's flows. Invoking the action raises the loading flag, starts the check in the
 * view model's own scope and returns without waiting for it. Each emitted result or error lowers
 * the flag again. Errors are sorted by type into either the expired-link signal or a snackbar
 * message.
 */
package by.dorrinix.authentication.feature.password_new

import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.R
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.ConfirmEmailExpiredException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.ResetPasswordExpiredException
import by.dorrinix.core.network.handleErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.error.ErrorMessage
import errors.toErrorMessage

class CheckResetLinkAction(
        private val viewModel: PasswordNewViewModel,
        private val path: String,
        private val key: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadingFlow.emit(true)
        val interactor = viewModel.interactor
        // Both the result branch and the error branch clear the loading flag, so the spinner stops
        // however the check ends.
        interactor.checkResetPasswordLink(path, key)
                .onEach { viewModel.loadingFlow.emit(false) }
                .handleErrors { error ->
                    viewModel.loadingFlow.emit(false)
                    // The specific exception types are tested first, and the else branch converts
                    // any other error with toErrorMessage.
                    when (error) {
                        // An expired link is reported through its own flow instead of the snackbar
                        is ConfirmEmailExpiredException -> viewModel.mutableSubmitting.emit(true)
                        is ResetPasswordExpiredException -> viewModel.mutableSubmitting.emit(true)
                        is BackendException -> viewModel.snackbarFlow.emit(ErrorMessage(messageString = error.message))
                        is InternetException -> viewModel.snackbarFlow.emit(
                                ErrorMessage(
                                        message = R.string.error_internet_common
                                )
                        )
                        else -> viewModel.snackbarFlow.emit(error.toErrorMessage())
                    }
                }
                .launchIn(viewModel.viewModelScope)
    }
}
