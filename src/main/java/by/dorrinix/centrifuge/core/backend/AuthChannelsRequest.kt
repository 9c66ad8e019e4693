/*
 * Requests channel authorization from the notifications backend and emits the returned status map
 * once.
 */
package by.dorrinix.centrifuge.core.backend

import by.dorrinix.centrifuge.core.entity.notifications.AuthChannels
import by.dorrinix.centrifuge.core.entity.notifications.ChanelStatus
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Map<String, ChanelStatus>>.requestAuthChannels(
    backend: NotificationsBackend,
    accessToken: String,
    clientId: String,
    channels: List<String>
) {
    // The access token gets a "Bearer " prefix; a failing call throws, so nothing is emitted.
    val result = backend.api.auth(
        accessToken = String.format("Bearer %s", accessToken),
        authChannels = AuthChannels(clientId, channels)
    )
    emit(result)
}
