package errors

import android.content.Context
import by.dorrinix.core.exception.InternetException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The name the callers import for the first commit's wording of a failure, [app.error.ErrorMessages.getErrorMessage]
 * (no connection, the backend's own message, or, when [withDefault] is set, the general error text). A connection
 * failure that reached the screen without the backend error mapper is worded as the mapper's InternetException.
 */
object ErrorMessages {

    fun format(context: Context, throwable: Throwable?, withDefault: Boolean): String? =
        app.error.ErrorMessages.getErrorMessage(
            context,
            if (throwable is UnknownHostException || throwable is ConnectException ||
                throwable is SocketTimeoutException) InternetException() else throwable,
            withDefault,
        )

    fun getMessage(context: Context, throwable: Throwable?, withDefault: Boolean): String? =
        format(context, throwable, withDefault)
}
