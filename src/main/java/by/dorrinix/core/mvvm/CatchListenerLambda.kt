/*
 * Hands this collector and the cause to the listener and returns its result.
 */
package by.dorrinix.core.mvvm

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T>.catchListenerLambda(listener: suspend (FlowCollector<T>, Throwable) -> Unit, cause: Throwable) = listener.invoke(this, cause)
