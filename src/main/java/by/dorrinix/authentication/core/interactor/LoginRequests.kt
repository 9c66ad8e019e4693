package by.dorrinix.authentication.core.interactor

import auth.AuthSuccess
import by.dorrinix.authentication.core.backend.LoginFlow
import by.dorrinix.authentication.core.backend.TwoAuthCodeErrorHandler
import by.dorrinix.authentication.core.backend.UserFetchFlow
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import util.toFlowWithDefault

/**
 * The sign-in screen's login (LoginLambda runs it on the view model's interactor): POST /login with the login and
 * password, its failure read into the backend's exceptions (a two-factor demand, a captcha, a validation ...), then
 * the signed-in user is loaded, as PasswordAuthInteractor does for a linked social sign-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun LogoutInteractor.login(login: String, password: String): Flow<AuthSuccess> =
    flow<UserCredentials> { LoginFlow(backend, login, password)(this) }
        .toFlowWithDefault()
        .catch(TwoAuthCodeErrorHandler(backend))
        .flowOn(backend.ioContext)
        .flatMapLatest { credentials ->
            flow<User> { backend.UserFetchFlow(credentials.accessToken, this) }
                .map { user -> AuthSuccess(user, credentials) }
        }
