package by.dorrinix.core.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * The flow without its failure: an error ends it quietly after onError has seen it.
 */
fun <T> Flow<T>.ignoreErrors(onError: (Throwable) -> Unit = {}): Flow<T> = catch { onError(it) }
