/*
 * Clears the view model's snackbar message by emitting null from a coroutine in its scope.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun TwoFactorViewModel.ResetErrorJob() {
    viewModelScope.launch {
        snackbarMessage.emit(null)
    }
}
