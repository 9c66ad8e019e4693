/*
 * Logs in through the user API with the given login and password, wrapped in a LoginBody, and
 * emits the one response to the collector.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.LoginBody
import kotlinx.coroutines.flow.FlowCollector

internal class LoginFlow(
	private val backend: AuthBackend,
	private val login: String,
	private val password: String,
) {

	suspend operator fun invoke(collector: FlowCollector<LoginResponse>) {
		val response = backend.userApi.login(LoginBody(login, password))
		collector.emit(response)
	}
}
