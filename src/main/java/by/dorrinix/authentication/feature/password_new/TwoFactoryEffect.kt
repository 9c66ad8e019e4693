/*
 * For a non-null state, launches FlowEmitEffect to put null on twoAuthFlow, then passes the state
 * to twoFactory without waiting for that emit to finish.
 */
package by.dorrinix.authentication.feature.password_new

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import kotlinx.coroutines.launch

suspend fun TwoFactoryEffect(
    twoFactoryAuth: State<AuthenticationState?>,
    viewModel: PasswordNewViewModel,
    twoFactory: (AuthenticationState) -> Unit,
) {
    twoFactoryAuth.value?.let {
        viewModel.viewModelScope.launch {
            FlowEmitEffect(viewModel)
        }
        twoFactory.invoke(it)
    }
}
