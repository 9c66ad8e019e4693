/*
 * Always throws: hands the failure to AuthBackend.mapCommonError and throws whatever error it
 * returns.
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector

class RethrowFlowErrorA(
	private val backend: AuthBackend,
) {

	suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable): Nothing =
		throw AuthBackend.mapCommonError(backend, e)
}
