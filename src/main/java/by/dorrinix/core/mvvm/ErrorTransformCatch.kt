/*
 * Rethrows the cause as the exception the mapper builds, so it never returns; the marker must be a
 * BackendErrorMapper2 or the cast throws ClassCastException.
 */
package by.dorrinix.core.mvvm

import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.core.network.NetworkMarker
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<*>.errorTransformCatch(errorTransformer: NetworkMarker, cause: Throwable): Nothing {
    errorTransformer as BackendErrorMapper2
    throw errorTransformer.mapToException(cause)
}
