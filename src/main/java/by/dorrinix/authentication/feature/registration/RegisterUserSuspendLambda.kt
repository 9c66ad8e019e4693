package by.dorrinix.authentication.feature.registration

import androidx.lifecycle.viewModelScope

import by.dorrinix.authentication.core.backend.HttpErrorHandler
import by.dorrinix.authentication.core.backend.RegistrationFlow
import by.dorrinix.core.network.ErrorHandlingFlowCollector

import flows.toFlowWithDefault

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Returns at once after launching: results arrive through registrationStep, and errors go through
 * ShowErrorContinuation.
 */
fun RegistrationViewModel.registerUser(email: String, password: String, repeatPassword: String) {
    viewModelScope.launch {
        isLoadingState.emit(true)
        val backend = interactor.backend
        // flowOn moves only the steps above it onto backend.ioContext, so map and onEach still run
        // in viewModelScope's context.
        val registration = flow(RegistrationFlow(backend, email, password, repeatPassword))
            .toFlowWithDefault()
            .catch(HttpErrorHandler(backend))
            .flowOn(backend.ioContext)
            .map { it to email }
            .onEach {
                registrationStep.emit(true)
            }
        // Errors of the whole chain are routed to the view model's error handler
        flow(ErrorHandlingFlowCollector(registration, ShowErrorContinuation(this@registerUser)))
            .launchIn(viewModelScope)
    }
}
