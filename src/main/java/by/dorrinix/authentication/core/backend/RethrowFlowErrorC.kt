/*
 * Always throws: hands the failure to AuthBackend.mapTwoAuthError and throws whatever error it
 * returns.
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector

class RethrowFlowErrorC(
	private val backend: AuthBackend,
) {

	suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable): Nothing =
		throw AuthBackend.mapTwoAuthError(backend, e)
}
