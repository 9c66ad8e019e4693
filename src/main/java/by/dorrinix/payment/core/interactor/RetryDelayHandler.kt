package by.dorrinix.payment.core.interactor

import errors.RetryableException
import kotlinx.coroutines.delay

// Retries only on RetryableException, after a 5 second pause; any other error is rethrown.
internal class RetryDelayHandler : suspend (Throwable) -> Boolean {

    override suspend fun invoke(cause: Throwable): Boolean {
        // Throwing here stops retrying and passes the error downstream.
        if (cause !is RetryableException) throw cause
        delay(5000L)
        return true
    }
}
