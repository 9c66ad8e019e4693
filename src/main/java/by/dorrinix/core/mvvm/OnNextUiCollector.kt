/*
 * Calls the listener with this flow and value on the main dispatcher, returning its result.
 */
package by.dorrinix.core.mvvm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

suspend fun <T> Flow<T>.onNextUiCollector(listener: suspend (Flow<T>, T) -> Unit, value: T) = withContext(Dispatchers.Main) {
    onNextUiLambda(listener, value)
}
