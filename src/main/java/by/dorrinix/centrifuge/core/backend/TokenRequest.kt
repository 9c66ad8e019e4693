/*
 * Fetches a connection token for the given access token, sent with a "Bearer " prefix, and emits
 * the response once.
 */
package by.dorrinix.centrifuge.core.backend

import by.dorrinix.centrifuge.core.entity.notifications.TokenResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<TokenResponse>.requestToken(
    backend: NotificationsBackend,
    accessToken: String,
) {
    val result = backend.api.token(
        accessToken = String.format("Bearer %s", accessToken),
    )
    emit(result)
}
