/*
 * Converts a failure into a BackendException carrying the first message of the first field in its
 * BackendValidationError body.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.core.exception.BackendException
import kotlinx.coroutines.flow.FlowCollector

class ValidationErrorMapper(val owner: AuthBackend) : suspend (FlowCollector<*>?, Throwable) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<*>?, t: Throwable): Nothing {
        // A body that can't be parsed rethrows the original throwable. A null errors map gives a
        // null message.
        val validationError =
            owner.errorMapper.parseErrorBody(t, BackendValidationError::class.java) ?: throw t
        // First message of the first reported field
        val errors = validationError.errors
        throw BackendException(errors?.get(errors.keys.first())?.get(0))
    }
}
