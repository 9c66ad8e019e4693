package by.dorrinix.authentication

import H9.u0_2
import by.dorrinix.authentication.core.backend.LogoutFlow
import by.dorrinix.authentication.core.backend.ValidationErrorMapper2
import kotlinx.coroutines.flow.c0_2
import kotlinx.coroutines.flow.k
import kotlinx.coroutines.flow.t_2

/**
 * Builds the server logout request for the given token, with backend
 * errors mapped, running on the backend's dispatcher.
 */
internal class UserRequestLambda(
    private val owner: AuthRepository
) {

    /**
     * The backend is taken from the lazy on each call, and param becomes the token of the logout
     * request.
     */
    fun run(param: String) = owner.authBackend.value.let { authBackend ->
        val logoutFlow = LogoutFlow(authBackend, param)
        val asFlow = u0_2.H(c0_2(logoutFlow))
        val mapped = ValidationErrorMapper2(authBackend, null)
        val result = t_2(asFlow, mapped)
        // Moves the request and its error mapping onto the backend's dispatcher.
        k.n(result, authBackend.ioContext)
    }
}
