/*
 * Submits a new password with the link's path and key, then fetches the signed-in user with the
 * returned access token and hands user and credentials to the view model as an AuthSuccess. The
 * loading flag is raised before the request, and the chain runs in the view model's scope, so
 * invoke returns once it has started. Failures go to the view model's shared auth-error handler.
 */
package by.dorrinix.authentication.feature.password_new

import androidx.lifecycle.viewModelScope
import auth.AuthSuccess
import by.dorrinix.authentication.core.backend.UserFetchFlow
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.core.network.handleErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The opt-in is needed for flatMapLatest, which cancels an unfinished user fetch whenever
 * resetPassword emits newer credentials.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class SubmitNewPasswordAction(
        private val viewModel: PasswordNewViewModel,
        private val path: String?,
        private val key: String?,
        private val password: String,
        private val repeatPassword: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadingFlow.emit(true)
        val interactor = viewModel.interactor
        // Path and key may be null here and are passed to the interactor unchanged.
        interactor.resetPassword(path, key, password, repeatPassword)
                // the new password signs in: the user of the session it gave
                .flatMapLatest { credentials ->
                    flow<User> { interactor.backend.UserFetchFlow(credentials.accessToken, this) }
                            .map { AuthSuccess(it, credentials) }
                }
                .onEach { viewModel.mutableNewPassword.emit(it) }
                .handleErrors { viewModel.handleAuthError(it) }
                .launchIn(viewModel.viewModelScope)
    }
}
