package errors

import android.content.Context

/**
 * The name the callers import for the first commit's wording of a failure, [app.error.ErrorMessages.getErrorMessage]
 * (no connection, the backend's own message, or, when [withDefault] is set, the general error text). The callers'
 * requests pass the backend error mapper (AppUtils.mapSingleErrors/mapObservableErrors), which makes the exceptions
 * that wording reads.
 */
object ErrorMessages {

    fun format(context: Context, throwable: Throwable?, withDefault: Boolean): String? =
        app.error.ErrorMessages.getErrorMessage(context, throwable, withDefault)

    fun getMessage(context: Context, throwable: Throwable?, withDefault: Boolean): String? =
        format(context, throwable, withDefault)
}
