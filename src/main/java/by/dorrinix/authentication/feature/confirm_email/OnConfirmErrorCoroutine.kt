/*
 * Logs a confirmation failure, then passes it to handleConfirmError in a new viewModelScope
 * coroutine.
 */
package by.dorrinix.authentication.feature.confirm_email

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger

internal suspend fun ConfirmEmailViewModel.onConfirmError(error: Throwable) {
    Logger.e(error)
    viewModelScope.launch {
        handleConfirmError(error)
    }
}
