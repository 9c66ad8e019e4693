/*
 * Converts a failed call whose body parses as BackendValidationError into a BackendException
 * carrying one field message; a null parse rethrows the original throwable.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.core.exception.BackendException
import kotlinx.coroutines.flow.FlowCollector

internal class ValidationErrorMapper3(
    private val authBackend: AuthBackend
) {
    //@formatter:off
    operator fun invoke(
        collector: FlowCollector<Unit>,
        throwable: Throwable
    ): Nothing {
        val responseBody = authBackend.errorMapper.parseErrorBody(throwable, BackendValidationError::class.java) ?: throw throwable
        // Message of the first field listed in the validation errors
        val error = responseBody.errors?.let { it[it.keys.first()] }?.get(0)
        // For errors {"email": ["Invalid email"]} this throws BackendException("Invalid email"); a
        // null errors map gives a null message.
        throw BackendException(error)
    }
}
