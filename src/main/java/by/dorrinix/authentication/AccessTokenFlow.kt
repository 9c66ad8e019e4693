/*
 * Supplies the current access token to a FlowCollector and refreshes it from the backend only when
 * no cached token exists. With no current account it logs a LogoutException and throws
 * NoAccountAvailableException. If the account exists but has no stored refresh token, it logs out
 * first and then throws the same exception. A refresh runs RefreshTokenFlow on the backend's IO
 * context and stores each result through AuthTokenSaver. RefreshedTokenCollector then passes on
 * its access token, and any failure goes to RefreshErrorHandler.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.backend.RefreshTokenFlow
import by.dorrinix.authentication.core.crashlytics.LogoutException
import by.dorrinix.core.exception.NoAccountAvailableException
import extensions.asRequestFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

internal class AccessTokenFlow(
    private val repository: AuthRepository
) {
    suspend operator fun invoke(collector: FlowCollector<String?>) {
        val account = repository.currentAccount()
        if (account == null) {
            repository.logger.log(
                "Logout from accessTokenFlow(): Flow<String>",
                LogoutException()
            )
            throw NoAccountAvailableException()
        } else {
            val cachedAccessToken = repository.cachedAccessToken()
            if (cachedAccessToken != null) {
                // A cached token is emitted once and no network request is made.
                collector.emit(cachedAccessToken)
            } else {
                val refreshToken = repository.storedRefreshToken()
                if (refreshToken == null) {
                    repository.logger.log(
                        "Logout from Flow because account is exist but refreshToken is null",
                        LogoutException()
                    )
                    repository.logout(true, true)
                    throw NoAccountAvailableException()
                }
                val authBackend = repository.authBackend.value
                val authTokenSaver = AuthTokenSaver(repository, account)
                val credentials = flow { RefreshTokenFlow(authBackend, refreshToken)(this) }
                    .asRequestFlow()
                    .flowOn(authBackend.ioContext)
                    .onEach { authTokenSaver(it) }
                val accessTokens = flow<String?> {
                    credentials.collect(RefreshedTokenCollector(this, repository))
                }
                val errorHandler = RefreshErrorHandler(repository)
                // catch covers only errors from the refresh chain above it, not exceptions thrown
                // by the collector.
                collector.emitAll(accessTokens.catch { errorHandler(this, it) })
            }
        }
    }
}
