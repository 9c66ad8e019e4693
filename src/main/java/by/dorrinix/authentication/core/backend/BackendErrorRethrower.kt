/*
 * Rethrows every throwable it receives as the exception AuthBackend.mapTwoAuthError builds with
 * the owning backend, and ignores the collector.
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector

internal class BackendErrorRethrower(val owner: AuthBackend) : suspend (FlowCollector<*>?, Throwable) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<*>?, t: Throwable): Nothing =
        throw AuthBackend.mapTwoAuthError(owner, t)
}
