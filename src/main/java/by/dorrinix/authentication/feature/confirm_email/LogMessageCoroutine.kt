package by.dorrinix.authentication.feature.confirm_email

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * This returns immediately, so callers need not be in a coroutine.
 */
internal fun ConfirmEmailViewModel.logMessage(message: Int) {
    viewModelScope.launch {
        // the message is not reported anywhere
        message
    }
}
