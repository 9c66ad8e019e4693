/*
 * Subscribes the view model to the shared ErrorEvents.errors stream and passes each error to
 * onErrorEvent. Collection runs in viewModelScope, so it stops when the view model is cleared.
 */
package by.dorrinix.authentication.feature.authentication

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.ignoreErrors as handleNetworkErrors
import events.ErrorEvents
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun AuthenticationViewModel.observeCaptchaErrors() {
    ErrorEvents.errors
        .onEach { error -> onErrorEvent(error) }
        .handleNetworkErrors()
        .launchIn(viewModelScope)
}
