package by.dorrinix.authentication.core.interactor

import auth.AuthResult
import by.dorrinix.authentication.core.backend.ConfirmEmailErrorMapper
import by.dorrinix.authentication.core.backend.ConfirmRegistrationFlow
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

/**
 * Confirms a registration with the path and key of the e-mail's link (POST /registration/{id}), then loads the
 * signed-in user. A 404 ends as ConfirmEmailExpiredException, other answers as the backend's message.
 */
fun SessionStoreInteractor.confirmRegistration(path: String, key: String): Flow<AuthResult.AuthSuccess<UserCredentials>> =
    flow(ConfirmRegistrationFlow(backend, path, key))
        .toFlowWithDefault()
        .catch(ConfirmEmailErrorMapper(backend))
        .flowOn(backend.ioContext)
        .flatMapLatest { credentials: UserCredentials ->
            flow<User> { backend.UserFetchFlow(credentials.accessToken, this) }
                .map { user -> AuthResult.AuthSuccess<UserCredentials>(user = user, credentials = credentials) }
        }
