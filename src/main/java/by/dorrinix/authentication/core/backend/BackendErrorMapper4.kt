/*
 * Turns a failed backend call into a typed exception by parsing its error body as BackendErrors.
 * The return type is Nothing, so every path throws, and a body that parses to null rethrows the
 * original throwable.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendErrors
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.RegistrationNotCompleteException
import by.dorrinix.core.exception.UserNotFoundException
import kotlinx.coroutines.flow.FlowCollector

internal class BackendErrorMapper4(
    private val authBackend: AuthBackend
) {
    //@formatter:off
    operator fun invoke(
        collector: FlowCollector<Unit>,
        throwable: Throwable
    ): Nothing {
        val responseBody = authBackend.errorMapper
            .parseErrorBody(throwable, BackendErrors::class.java) ?: throw throwable
        val errorName = responseBody.errors?.firstOrNull()?.error
        // Only the first error entry decides: a null or empty list gives a null name and a null
        // message, and falls to BackendException.
        when (errorName) {
            "user_not_found" -> throw UserNotFoundException(responseBody.errors?.firstOrNull()?.message)
            "registration_not_completed" -> throw RegistrationNotCompleteException(responseBody.errors?.firstOrNull()?.message)
            else -> throw BackendException(responseBody.errors?.firstOrNull()?.message)
        }
    }
}
