/*
 * When twoFactorAuth holds an AuthenticationState, launches clearResultState in the view model's
 * scope and passes the value to twoFactor; null does nothing.
 */
package by.dorrinix.authentication.feature.authentication

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun handleTwoFactorResult(
    twoFactorAuth: State<Any?>,
    viewModel: AuthenticationViewModel,
    twoFactor: (AuthenticationState) -> Unit,
) {
    val twoFactorAuthValue = twoFactorAuth.value as AuthenticationState?
    if (twoFactorAuthValue != null) {
        viewModel.viewModelScope.launch {
            clearResultState(viewModel)
        }
        // twoFactor runs at once, without waiting for the launched clearing to finish.
        twoFactor(twoFactorAuthValue)
    }
}
