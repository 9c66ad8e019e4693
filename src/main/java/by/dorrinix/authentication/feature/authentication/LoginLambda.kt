/*
 * Starts a login attempt. It raises loading, then collects the login flow in the view model's
 * scope, passing each result to onAuthSuccess and failures to AccountsUpdateHandler. launchIn
 * returns at once, so invoke finishes before the login does.
 */
package by.dorrinix.authentication.feature.authentication

import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.interactor.login
import by.dorrinix.core.network.handleErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class LoginLambda(
    private val viewModel: AuthenticationViewModel,
    private val login: String,
    private val password: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.emit(true)

        // The flow is launched in viewModelScope, not in the scope passed in, so it lives as long
        // as the view model.
        viewModel.logoutInteractor.login(login, password)
            .onEach { viewModel.onAuthSuccess(it) }
            .handleErrors(AccountsUpdateHandler(viewModel))
            .launchIn(viewModel.viewModelScope)
    }
}
