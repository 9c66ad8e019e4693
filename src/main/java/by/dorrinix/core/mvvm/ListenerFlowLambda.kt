/*
 * Launches collection of the listener's flow in this scope without waiting for it.
 */
package by.dorrinix.core.mvvm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

suspend fun CoroutineScope.listenerFlowLambda(listener: suspend () -> Flow<*>) {
    listener.invoke().launchIn(this)
}
