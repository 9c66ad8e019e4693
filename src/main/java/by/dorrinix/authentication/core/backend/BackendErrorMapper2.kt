/*
 * Converts errors from network calls into the app's exception types and offers JSON helpers for
 * reading HTTP error bodies. mapToException clears the cached parse, then walks an ordered list of
 * status checks. After the first parse, each isHttpError and parseHttpErrors call reuses the
 * single HttpErrors result stored in cachedHttpErrors. findHttpException and readErrorBody look
 * inside Rx CompositeExceptions and copy the error body, so it can be read more than once.
 */
package by.dorrinix.authentication.core.backend

import app.util.AppUtils

import by.dorrinix.core.backend.HttpErrors
import by.dorrinix.core.exception.AccessDeniedException
import by.dorrinix.core.exception.BackendBaseException
import by.dorrinix.core.exception.BadRequestException
import by.dorrinix.core.exception.ConflictException
import by.dorrinix.core.exception.ConflictModifyException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.core.exception.TooManyAttemptsException
import by.dorrinix.core.exception.UserBannedException
import by.dorrinix.core.exception.UserNotSmsValidated
import by.dorrinix.core.exception.ValidationException
import by.dorrinix.core.network.NetworkMarker

import com.squareup.moshi.Moshi

import io.reactivex.rxjava3.exceptions.CompositeException

import java.io.IOException

import app.network2.ResponseBody

import retrofit2.HttpException

class BackendErrorMapper2 : NetworkMarker {
    /**
     * Holds the last successful parse. It is not keyed by exception, so it stays valid only until
     * mapToException clears it for the next throwable; a failed parse leaves it null and is
     * retried on each call.
     */
    var cachedHttpErrors: HttpErrors? = null

    fun parseHttpErrors(
        httpException: HttpException,
    ): HttpErrors? {
        return try {
            cachedHttpErrors ?: fromJson(HttpErrors::class.java, readErrorBody(httpException))?.also {
                cachedHttpErrors = it
            }
        } catch (e: Exception) {
            null
        }
    }

    fun mapToException(throwable: Throwable): Throwable {
        cachedHttpErrors = null
        try {
            when {
                // Connectivity failures are checked first, so they never reach the HTTP branches.
                AppUtils.isNetworkException(throwable) -> {
                    return InternetException()
                }
                // The specific 403 cases must come before the generic 403 branch, which would
                // otherwise match them first. The error code is compared with resolveMessage(), so
                // a 403 whose resolved message is sms_validation_required becomes
                // UserNotSmsValidated.
                isHttpError(403, "banned_user", throwable) -> {
                    val errorMessage = parseHttpErrors(throwable as HttpException)?.resolveMessage()
                    return UserBannedException(errorMessage)
                }
                isHttpError(403, "sms_validation_required", throwable) -> {
                    val errorMessage = parseHttpErrors(throwable as HttpException)?.resolveMessage()
                    return UserNotSmsValidated(errorMessage)
                }
                isHttpError(403, null, throwable) -> {
                    val errorMessage = parseHttpErrors(throwable as HttpException)?.resolveMessage()
                    return AccessDeniedException(errorMessage)
                }
                isHttpError(400, null, throwable) -> {
                    val errorMessage = parseHttpErrors(throwable as HttpException)?.resolveMessage()
                    return BadRequestException(errorMessage)
                }
                isHttpError(404, null, throwable) -> {
                    val errorMessage = parseHttpErrors(throwable as HttpException)?.resolveMessage()
                    return NotFoundException(errorMessage)
                }
                isHttpError(422, null, throwable) -> {
                    val errorMessage = parseHttpErrors(throwable as HttpException)
                    return ValidationException(errorMessage, throwable as HttpException)
                }
                isHttpError(409, null, throwable) -> {
                    val errorMessage = parseHttpErrors(throwable as HttpException)?.resolveMessage()
                    // The conflict key prefers key and falls back to id; these repeated calls all
                    // return the cached parse.
                    val key = parseHttpErrors(throwable as HttpException)?.key
                        ?: parseHttpErrors(throwable as HttpException)?.id
                    val conflictTypeBackend = parseHttpErrors(throwable as HttpException)
                    return ConflictException(
                        errorMessage,
                        key,
                        conflictTypeBackend
                    )
                }
                isHttpError(423, null, throwable) -> {
                    val errorMessage = parseHttpErrors(throwable as HttpException)?.resolveMessage()
                    return ConflictModifyException(errorMessage)
                }
                isHttpError(429, null, throwable) -> {
                    val errorMessage = parseHttpErrors(throwable as HttpException)?.resolveMessage()
                    return TooManyAttemptsException(errorMessage)
                }
                // Any other HttpException with a non-empty message becomes BackendBaseException.
                // Everything else returns the original throwable, and so does any exception thrown
                // while mapping.
                throwable is HttpException && parseHttpErrors((throwable as HttpException))?.resolveMessage().isNullOrEmpty().not() -> {
                    return BackendBaseException(parseHttpErrors(throwable as HttpException)?.resolveMessage())
                }
            }
        } catch (e: Exception) {
            // fallback for mapper exceptions
            return throwable
        }

        return throwable
    }

    /**
     * A null errorCode matches any body, so only the status is compared; a non-HTTP throwable
     * never matches.
     */
    fun isHttpError(code: Int, errorCode: String?, exception: Throwable): Boolean {
        if (exception is HttpException) {
            val httpErrors = parseHttpErrors(exception)
            val codeValid = code == exception.code()
            val errorCodeFound = if (errorCode != null) httpErrors?.resolveMessage() == errorCode else true
            return codeValid && errorCodeFound
        }
        return false
    }

    companion object {
        /**
         * Looks only one level into a CompositeException and returns the first HttpException found
         * there, or null.
         */
        fun findHttpException(throwable: Throwable): HttpException? {
            if (throwable is HttpException) {
                return throwable
            }

            if (throwable is CompositeException) {
                throwable.exceptions.forEach {
                    if (it is HttpException) {
                        return it
                    }
                }
            }

            return null
        }

        // Reads a copy of the buffered error body so the original body stays readable
        fun readErrorBody(throwable: Throwable): String? {
            val exception = findHttpException(throwable)
            return exception?.response()?.errorBody()?.let { errorBody ->
                errorBody.source().let {
                    // request(Long.MAX_VALUE) pulls the whole body into the source's buffer
                    // without consuming it and returns false at end of stream; true would mean the
                    // body never ended.
                    if (it.request(Long.MAX_VALUE)) {
                        throw IOException("body too long!")
                    }

                    // The clone is wrapped in a new body and read with string(), leaving the
                    // buffered bytes in place.
                    it.buffer.clone().let { body ->
                        ResponseBody.create(errorBody.contentType(), errorBody.contentLength(), body)
                    }
                }
            }?.string()
        }
    }

    /**
     * This Moshi has no custom adapters, unlike the one createApi builds, and is created on first
     * use.
     */
    private val moshi = lazy { Moshi.Builder().build() }

    /**
     * A null value gives null, and only IOException is caught; Moshi's JsonDataException for a
     * shape mismatch is a RuntimeException and passes through.
     */
    fun <T> fromJsonValue(classOfT: Class<T>, value: Any?): T? = try {
        value?.let { moshi.value.adapter(classOfT).fromJsonValue(it) }
    } catch (exception: IOException) {
        null
    }

    fun <T> fromJson(classOfT: Class<T>, json: String?): T? = try {
        json?.let { moshi.value.adapter(classOfT).fromJson(it) }
    } catch (exception: IOException) {
        null
    }

    /**
     * Unlike readErrorBody, this reads the error body directly with string(), which consumes it.
     */
    fun <T> parseErrorBody(throwable: Throwable, class2parse: Class<T>): T? {
        val exception = findHttpException(throwable) ?: return null

        exception.response()?.errorBody()?.let { body ->
            return try {
                moshi.value.adapter(class2parse).fromJson(body.string())
            } catch (exception: IOException) {
                null
            }
        }

        return null
    }
}
