package errors

import timber.log.Timber

/**
 * Logs failures that end a session (a logout, a failed token refresh) with the message that says why.
 */
class ErrorLogger {

    fun log(message: String, error: Throwable) {
        Timber.e(error, message)
    }

    fun report(message: String, error: Throwable) {
        Timber.e(error, message)
    }
}
