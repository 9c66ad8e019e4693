/*
 * Maps a failure whose body parses as BackendErrors to a BackendException, and rethrows any other
 * failure unchanged.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendErrors
import by.dorrinix.core.exception.BackendException

internal fun AuthBackend.BackendErrorMapper(e: Throwable): Nothing {
    errorMapper.parseErrorBody(e, BackendErrors::class.java)?.let {
        // An empty or null errors list still throws, with a null message.
        throw BackendException(it.errors?.firstOrNull()?.message)
    }
    ?: throw e
}
