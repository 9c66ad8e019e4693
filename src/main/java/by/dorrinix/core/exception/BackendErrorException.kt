/*
 * Runtime exception holding an optional HTTP exception and parsed HTTP errors, exposing only the
 * errors through a getter.
 */
package by.dorrinix.core.exception

import by.dorrinix.core.backend.HttpErrors
import retrofit2.HttpException

class BackendErrorException : RuntimeException() {

    private var httpException: HttpException? = null
    private var httpErrorsMessages: HttpErrors? = null

    fun getHttpErrors(): HttpErrors? {
        return httpErrorsMessages
    }
}
