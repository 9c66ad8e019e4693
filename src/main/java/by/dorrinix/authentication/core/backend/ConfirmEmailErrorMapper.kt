/*
 * Converts failures of an email confirmation into app exceptions. An HTTP 404 becomes
 * ConfirmEmailExpiredException, and any other HTTP error becomes a BackendException carrying the
 * first validation message. Anything else is rethrown unchanged.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.ConfirmEmailExpiredException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

class ConfirmEmailErrorMapper(val owner: AuthBackend) : suspend (FlowCollector<*>?, Throwable) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<*>?, t: Throwable): Nothing {
        when (t) {
            is HttpException ->
                if (t.code() == 404) {
                    throw ConfirmEmailExpiredException()
                } else {
                    // When the body can't be parsed as BackendValidationError, the original
                    // HttpException is rethrown. A null errors map yields a BackendException with
                    // a null message.
                    val validationError =
                        owner.errorMapper.parseErrorBody(t, BackendValidationError::class.java) ?: throw t
                    // First message of the first reported field
                    val errors = validationError.errors
                    throw BackendException(errors?.get(errors.keys.first())?.get(0))
                }
            else -> {
                throw t
            }
        }
    }
}
