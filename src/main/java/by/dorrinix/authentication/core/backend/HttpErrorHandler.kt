/*
 * Turns a failure whose body parses as HttpErrors into a BackendException, and rethrows it
 * unchanged otherwise.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.core.backend.HttpErrors
import by.dorrinix.core.exception.BackendException
import logging.Logger

internal fun AuthBackend.HttpErrorHandler(e: Throwable): Nothing {
    val httpErrors = errorMapper.parseErrorBody(e, HttpErrors::class.java)
    // Runs before the null check, so an unparsable body logs as null.
    Logger.log("Error = $httpErrors")

    httpErrors?.let {
        throw BackendException(it.resolveMessage())
    }
    ?: throw e
}
