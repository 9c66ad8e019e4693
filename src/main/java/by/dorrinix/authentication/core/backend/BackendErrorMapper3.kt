/*
 * Maps throwables from backend calls to the app's own exceptions. apply hands nb.k.a an
 * InternetException in place of a network failure, and any other throwable unchanged.
 * mapToIoException parses the error body as both Error and BackendErrors. It then picks an
 * exception from the HTTP status and those codes, or returns null when nothing matches.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendErrors
import by.dorrinix.authentication.core.entity.error.Error
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.NoAccountAvailableException
import by.dorrinix.core.exception.UserBannedException
import java.io.IOException
import app.util.AppUtils

object BackendErrorMapper3 : qb.e_2<Throwable, Any> {

    override fun apply(exception: Throwable): Any =
        if (AppUtils.isNetworkException(exception)) {
            nb.k.a<Any>(InternetException())
        } else {
            nb.k.a<Any>(exception)
        }

    /**
     * Example: a 400 whose first backend error is "invalid_device" passes the 401/400 checks and
     * returns NoAccountAvailableException at the last check. A 401 with that code returns null.
     */
    @JvmStatic
    fun mapToIoException(exception: Throwable, errorTransformer: BackendErrorMapper2): IOException? {
        val body = BackendErrorMapper2.readErrorBody(exception)
        val error = errorTransformer.fromJson(Error::class.java, body)
        val backendErrors = errorTransformer.fromJson(BackendErrors::class.java, body)
        val httpException = BackendErrorMapper2.findHttpException(exception)
        if (httpException != null) {
            // 403 is checked first, so it wins over any code in the body; the message comes from
            // the Error parse and may be null.
            if (httpException.code() == 403) {
                return UserBannedException(error?.description)
            }
            if (httpException.code() == 401 || httpException.code() == 400) {
                if (error?.error == "invalid_grant") {
                    return NoAccountAvailableException()
                }
                if (backendErrors?.errors?.firstOrNull()?.error == "user_inactive") {
                    return NoAccountAvailableException()
                }
            }
            if (httpException.code() == 400 &&
                backendErrors?.errors?.firstOrNull()?.error == "invalid_device") {
                return NoAccountAvailableException()
            }
        } else if (AppUtils.isNetworkException(exception)) {
            return InternetException()
        }
        return null
    }
}
