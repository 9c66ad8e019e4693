package by.dorrinix.core.exception

import by.dorrinix.core.backend.HttpErrors
import retrofit2.HttpException

/**
 * Invalid request while sending data to backend.
 *
 */
class ValidationException(
    val httpErrorsMessages: HttpErrors?,
    private val httpException: HttpException
) : BackendBaseException(httpErrorsMessages, httpException)
