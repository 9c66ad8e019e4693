package by.dorrinix.authentication.feature.registration

import androidx.lifecycle.viewModelScope

import by.dorrinix.authentication.core.backend.HttpErrorHandler
import authstate.UserIdWithToken
import by.dorrinix.authentication.core.backend.RegisterResponse
import by.dorrinix.authentication.core.backend.RegistrationFlow
import by.dorrinix.core.network.handleErrors

import util.toFlowWithDefault

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Returns at once after launching: results arrive through trackRegistration (the view model's state), and errors
 * go through showError.
 */
fun RegistrationViewModel.registerUser(email: String, password: String, repeatPassword: String) {
    viewModelScope.launch {
        loadingFlow.emit(true)
        val backend = interactor.backend
        // flowOn moves only the steps above it onto backend.ioContext, so map and onEach still run
        // in viewModelScope's context.
        val registration = flow<RegisterResponse> { RegistrationFlow(backend, email, password, repeatPassword)(this) }
            .toFlowWithDefault()
            .catch { backend.HttpErrorHandler(it) }
            .flowOn(backend.ioContext)
            .map { it to email }
            .onEach {
                // the registered id, with the e-mail the registration goes on with (its confirmation)
                trackRegistration(UserIdWithToken(it.second, it.first))
            }
        // Errors of the whole chain are routed to the view model's error handler
        registration.handleErrors { showError(it) }
            .launchIn(viewModelScope)
    }
}
