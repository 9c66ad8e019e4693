package by.dorrinix.authentication.core.interactor

import auth.AuthResult
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.LinkSocialErrorHandler
import by.dorrinix.authentication.core.backend.LinkSocialFlow
import by.dorrinix.authentication.core.backend.UserFetchFlow
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import util.toFlowWithDefault

class PasswordAuthInteractor constructor(
	val api: AuthBackend
) {
	/**
	 * Links the social sign-in's session to the account of the e-mail (or, with no e-mail, to the account the
	 * session already names) with that account's password, then loads the signed-in user.
	 */
	fun signIn(sessionId: String?, password: String, email: String?): Flow<AuthResult.AuthSuccess<UserCredentials>> =
		flow<UserCredentials> {
			LinkSocialFlow(
				 backend = api,
				 sessionId = sessionId,
				 password = password,
				 email = email
			)(this)
		}
			.toFlowWithDefault()
			.catch(LinkSocialErrorHandler(api))
			.flowOn(api.ioContext)
			.flatMapLatest { credentials: UserCredentials ->
				flow<User> { api.UserFetchFlow(credentials.accessToken, this) }
					.map { user ->
						AuthResult.AuthSuccess<UserCredentials>(
							 user = user,
							 credentials = credentials
						)
					}
			}
}
