/*
 * Sends the stored refresh token through userApi.refreshTokenNew and emits the returned
 * credentials once to the collector; a failing call throws out of the flow without emitting.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.RefreshTokenBody
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshTokenFlow(
    private val authBackend: AuthBackend,
    private val refreshToken: String
) {
    //@formatter:off
    suspend operator fun invoke(
        collector: FlowCollector<UserRefreshCredentials>
    ) {
        collector.emit(authBackend.userApi.refreshTokenNew(RefreshTokenBody(refreshToken)))
    }
}
