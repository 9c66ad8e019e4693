/*
 * Passes this flow and the value to the listener, returning its result.
 */
package by.dorrinix.core.mvvm

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.onNextLambda(listener: suspend (Flow<T>, T) -> Unit, value: T) = listener.invoke(this, value)
