/*
 * Rethrows a network failure as InternetException and any other throwable unchanged.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.core.exception.InternetException
import kotlinx.coroutines.flow.FlowCollector
import app.util.AppUtils

object InternetErrorRethrower : suspend (FlowCollector<*>?, Throwable) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<*>?, t: Throwable): Nothing {
        if (AppUtils.isNetworkException(t)) {
            throw InternetException()
        }

        // A throwable that isn't a network error reaches the caller as the same object, with its
        // stack trace intact.
        throw t
    }
}
