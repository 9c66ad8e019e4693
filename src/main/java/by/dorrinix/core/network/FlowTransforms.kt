package by.dorrinix.core.network

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Runs [action] on each value and passes the value on; a newer value cancels an unfinished action,
 * so only the newest value is passed on.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<T>.transformMapLatest(action: suspend (T) -> Unit): Flow<T> = transformLatest { value ->
    action(value)
    emit(value)
}
