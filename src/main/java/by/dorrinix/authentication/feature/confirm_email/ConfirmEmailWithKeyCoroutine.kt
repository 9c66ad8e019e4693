/*
 * Starts confirmation only when both path and key are non-null. Otherwise nothing happens, not
 * even loading. confirmEmail is launched in viewModelScope, so this returns without waiting.
 */
package by.dorrinix.authentication.feature.confirm_email

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal suspend fun confirmEmailWithKey(path: String?, key: String?, viewModel: ConfirmEmailViewModel) {
    if (path != null && key != null) {
        viewModel.viewModelScope.launch {
            viewModel.confirmEmail(path, key)
        }
    }
}
