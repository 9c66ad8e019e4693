package by.dorrinix.core.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import log.Logger

/**
 * Re-emits the values of this flow; an error is logged and passed to [action]
 */
fun <T> Flow<T>.handleErrors(action: suspend (Throwable) -> Unit = {}): Flow<T> = flow {
    // Any upstream error ends the flow normally instead of rethrowing it, so downstream sees completion
    // after the values that were emitted before the failure. Errors thrown by the downstream collector are rethrown.
    var downstreamFailed = false
    try {
        this@handleErrors.collect { value ->
            downstreamFailed = true
            emit(value)
            downstreamFailed = false
        }
    } catch (e: Throwable) {
        if (downstreamFailed) throw e
        Logger.e(e)
        action(e)
    }
}
