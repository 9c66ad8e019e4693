/*
 * Turns each collected User into an AuthSuccess carrying the UserCredentials given at
 * construction, and emits that to the upstream collector.
 */
package by.dorrinix.authentication.core.interactor

import auth.AuthResult
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.FlowCollector

internal class CredentialsSyncCollector constructor(
	val upstream: FlowCollector<AuthResult>,
	val credentials: UserCredentials
) : FlowCollector<User> {

	override suspend fun emit(value: User) {
		val authResult = AuthResult.AuthSuccess<UserCredentials>(
			 user = value,
			 credentials = credentials
		)
		// One result is sent per User; none are dropped or merged.
		upstream.emit(authResult)
	}
}
