/*
 * Launches CheckResetLinkAction in the view model's scope only when path and key are both
 * non-null; otherwise it does nothing.
 */
package by.dorrinix.authentication.feature.password_new

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun ResumeFlowEffect(
    path: String?,
    key: String?,
    viewModel: PasswordNewViewModel,
) {
    if (path !== null && key !== null) {
        viewModel.viewModelScope.launch {
            CheckResetLinkAction(viewModel, path, key)
        }
    }
}
