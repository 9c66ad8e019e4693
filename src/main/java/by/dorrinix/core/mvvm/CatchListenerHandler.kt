/*
 * Calls the catch listener with this collector and the error on the main dispatcher, suspending
 * until it returns.
 */
package by.dorrinix.core.mvvm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun <T> FlowCollector<T>.catchListenerHandler(listener: suspend (FlowCollector<T>, Throwable) -> Unit, cause: Throwable) {
    withContext(Dispatchers.Main) {
        catchListenerLambda(listener, cause)
    }
}
