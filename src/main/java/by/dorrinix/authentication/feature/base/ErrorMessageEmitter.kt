/*
 * Shows the generic social-login error string in the view model's snackbar.
 */
package by.dorrinix.authentication.feature.base

import by.dorrinix.authentication.R
import app.error.ErrorMessage

suspend fun errorMessageEmitter(viewModel: BaseViewModel) {
    viewModel.snackbarFlow.emit(ErrorMessage(R.string.error_social))
}
