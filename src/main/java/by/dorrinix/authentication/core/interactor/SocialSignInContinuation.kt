/*
 * Chooses the sign-in outcome from social credentials: a full token pair loads the user, and
 * otherwise the users that are present pick AuthError or AuthFailure.
 */
package by.dorrinix.authentication.core.interactor

import auth.AuthResult
import by.dorrinix.authentication.core.entity.UserSocialCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import social.SocialType

internal class SocialSignInContinuation(
	private val interactor: SocialInteractor,
	private val socialType: SocialType
) {
	suspend operator fun invoke(credentials: UserSocialCredentials): Flow<AuthResult> {
		val sessionId = credentials.sessionId
		val socialUser = credentials.socialUser
		val onlinerUser = credentials.onlinerUser

		return when {
			// Both tokens must be non-empty; a single empty token falls through to the user
			// checks.
			credentials.accessToken.isNotEmpty() && credentials.refreshToken.isNotEmpty() ->
				interactor.run {
					// Each user from userFlow is paired with the full social credentials.
					backend
						.userFlow(credentials.accessToken)
						.map { user ->
							AuthResult.AuthSuccess<UserSocialCredentials>(
								 user = user,
								 credentials = credentials
							)
						}
				}
			// For example, socialUser set with onlinerUser null gives AuthError; both set, both
			// null, or only onlinerUser set gives AuthFailure.
			socialUser != null && onlinerUser == null ->
				flowOf(AuthResult.AuthError(sessionId, socialUser, socialType))
			else ->
				flowOf(AuthResult.AuthFailure(sessionId, onlinerUser, socialUser, socialType))
		}
	}
}
