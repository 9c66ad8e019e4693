/*
 * Forwards each User upstream as an AuthSuccess typed with UserSocialCredentials, pairing it with
 * the social credentials fixed at construction.
 */
package by.dorrinix.authentication.core.interactor

import auth.AuthResult
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserSocialCredentials
import kotlinx.coroutines.flow.FlowCollector

internal class SocialCredentialsAttachCollector constructor(
	val upstream: FlowCollector<AuthResult>,
	val credentials: UserSocialCredentials
) : FlowCollector<User> {

	override suspend fun emit(value: User) {
		val authResult = AuthResult.AuthSuccess<UserSocialCredentials>(
			 user = value,
			 credentials = credentials
		)
		// One result is sent per User, in arrival order.
		upstream.emit(authResult)
	}
}
