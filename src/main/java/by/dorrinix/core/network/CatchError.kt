package by.dorrinix.core.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * The flow with its failure handed to action instead of thrown: the flow ends after action ran.
 */
fun <T> Flow<T>.catchError(action: suspend (Throwable) -> Unit): Flow<T> = catch { action(it) }
