package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.LoginFlow
import by.dorrinix.authentication.core.backend.SocialNetworkCredentialsFlow
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.entity.UserSocialCredentials
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import social.SocialType

/*
 * SocialInteractor's sign-ins as the auth sheet's view models run them (BaseViewModel.startAuthFlow): each one request
 * on the backend, on its I/O context, whose answer or mapped error (BackendException, InternetException ...) comes
 * back as a Result.
 */

/** Signs in with a login (e-mail or nickname) and password (POST /login). */
suspend fun SocialInteractor.socialAuth(login: String, password: String): Result<UserCredentials> =
    request { LoginFlow(backend, login, password)(this) }

/** Signs in with a Facebook access token (POST /social/auth). */
suspend fun SocialInteractor.facebookAuth(accessToken: String): Result<UserSocialCredentials> =
    request { backend.SocialNetworkCredentialsFlow(SocialType.FACEBOOK, accessToken, null, null, null, null, null, this) }

/** Signs in with an Apple access token (POST /social/auth). */
suspend fun SocialInteractor.appleAuth(accessToken: String): Result<UserSocialCredentials> =
    request { backend.SocialNetworkCredentialsFlow(SocialType.APPLE, accessToken, null, null, null, null, null, this) }

private suspend fun <T> SocialInteractor.request(block: suspend FlowCollector<T>.() -> Unit): Result<T> = runCatching {
    flow(block)
        .catch { throw backend.errorMapper.mapToException(it) }
        .flowOn(backend.ioContext)
        .first()
}
