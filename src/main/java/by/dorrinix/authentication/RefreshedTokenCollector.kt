/*
 * Forwards each refreshed credential downstream as its access token. The credential's expiresIn is
 * stored in the repository first, so the expiry is current before any consumer sees the token.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshedTokenCollector(
    private val upstream: FlowCollector<String?>,
    private val repository: AuthRepository
) : FlowCollector<UserRefreshCredentials?> {
    override suspend fun emit(value: UserRefreshCredentials?) {
        repository.updateExpiresIn(value!!.expiresIn)
        val accessToken = value.accessToken
        upstream.emit(accessToken)
    }
}
