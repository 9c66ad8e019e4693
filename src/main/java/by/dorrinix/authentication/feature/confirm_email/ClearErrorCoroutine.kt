/*
 * Emits null to errorState inside viewModelScope, so callers that cannot suspend can use it.
 */
package by.dorrinix.authentication.feature.confirm_email

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ConfirmEmailViewModel.clearError() {
    viewModelScope.launch {
        errorState.emit(null)
    }
}
