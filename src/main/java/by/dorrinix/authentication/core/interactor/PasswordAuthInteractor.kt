package by.dorrinix.authentication.core.interactor

import auth.AuthResult
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.LinkSocialErrorHandler
import by.dorrinix.authentication.core.backend.LinkSocialFlow
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import util.toFlowWithDefault

internal class PasswordAuthInteractor constructor(
	val api: AuthBackend
) {
	/**
	 * login is sent as the email field; a null login or captcha is passed through as is.
	 */
	fun signIn(login: String?, password: String, captcha: String?): Flow<AuthResult> =
		flow(
			LinkSocialFlow(
				 backend = api,
				 email = login,
				 password = password,
				 captcha = captcha
			)
		)
			.toFlowWithDefault()
			.catch(LinkSocialErrorHandler(api))
			.flowOn(api.ioContext)
			.flatMapLatest { credentials: UserCredentials ->
				api
					.signOutFlow(credentials.accessToken)
					.map { user ->
						AuthResult.AuthSuccess<UserCredentials>(
							 user = user,
							 credentials = credentials
						)
					}
			}
}
