/*
 * Logs out through the user API, sending the access token with a Bearer prefix, and emits the
 * response.
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector

internal class LogoutFlow(
	private val backend: AuthBackend,
	private val accessToken: String,
) {

	suspend operator fun invoke(collector: FlowCollector<LogoutResponse>) {
		val response = backend.userApi.logout("Bearer $accessToken")
		collector.emit(response)
	}
}
