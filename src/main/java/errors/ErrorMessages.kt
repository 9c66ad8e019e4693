package errors

import android.content.Context
import by.dorrinix.core.exception.InternetException
import by.dorrinix.sm.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns a failure into the text a screen shows: no connection, the backend's own message, or (when
 * [withDefault] is set) a general error text.
 */
object ErrorMessages {

    fun format(context: Context, throwable: Throwable?, withDefault: Boolean): String? = when {
        throwable is InternetException || throwable is UnknownHostException || throwable is ConnectException ||
            throwable is SocketTimeoutException -> context.getString(R.string.error_no_internet)
        !throwable?.message.isNullOrBlank() -> throwable?.message
        withDefault -> context.getString(R.string.error_default)
        else -> null
    }

    fun getMessage(context: Context, throwable: Throwable?, withDefault: Boolean): String? =
        format(context, throwable, withDefault)
}
