/*
 * Turns loading on, then collects the interactor's confirmation flow in viewModelScope. Successes
 * go to analyticsTrack and errors to onConfirmError, and both clear loading. launchIn returns at
 * once, so this does not wait for the result.
 */
package by.dorrinix.authentication.feature.confirm_email

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.catchError
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import by.dorrinix.authentication.core.interactor.confirmRegistration

internal suspend fun ConfirmEmailViewModel.confirmEmail(path: String, key: String) {
    loadingState.emit(true)
    interactor.confirmRegistration(path, key)
        .onEach { analyticsTrack(it) }
        .catchError { onConfirmError(it) }
        .launchIn(viewModelScope)
}
