/*
 * Emits, for every User collected, an AuthSuccess that joins it with the single UserCredentials
 * instance given at construction.
 */
package by.dorrinix.authentication.core.interactor

import auth.AuthResult
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.FlowCollector

internal class UserCredentialsAttachCollector constructor(
	val upstream: FlowCollector<AuthResult>,
	val credentials: UserCredentials
) : FlowCollector<User> {

	override suspend fun emit(value: User) {
		val authResult = AuthResult.AuthSuccess<UserCredentials>(
			 user = value,
			 credentials = credentials
		)
		// Results go upstream one per User, keeping their order.
		upstream.emit(authResult)
	}
}
