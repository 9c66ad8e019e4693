/*
 * Turns a failed request into a BackendException that carries a validation message; if the error
 * body can't be parsed as BackendValidationError, the original throwable is rethrown instead.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.core.exception.BackendException
import kotlinx.coroutines.flow.FlowCollector

class ValidationErrorMapper2(
	private val backend: AuthBackend
) {

	suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable): Nothing {
		val error = backend.errorMapper.parseErrorBody(
			e,
			BackendValidationError::class.java
		) ?: throw e

		// A null errors map gives a BackendException with a null message.
		val errors = error.errors
		// first message of the first field that failed validation
		throw BackendException(errors?.get(errors.keys.first())?.get(0))
	}
}
