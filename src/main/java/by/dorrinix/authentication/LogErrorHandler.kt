package by.dorrinix.authentication

import Xe.d_2

/**
 * Error-path sink: logs an error raised by the server logout request.
 */
internal class LogErrorHandler {
    fun run(error: Throwable) {
        // The error is only logged, not rethrown.
        d_2.a.e(error)
    }
}
