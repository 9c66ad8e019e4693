/*
 * Resets the view model's cooldown flow to (false, 0) from a coroutine in its scope.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun TwoFactorViewModel.ResetTimerJob() {
    viewModelScope.launch {
        cooldown.emit(Pair(false, 0L))
    }
}
