/*
 * Hands this flow and the value to the listener and returns its result.
 */
package by.dorrinix.core.mvvm

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.onNextUiLambda(listener: suspend (Flow<T>, T) -> Unit, value: T) = listener.invoke(this, value)
