/*
 * Replaces the shared client. Any old client is disconnected first. A new one is built from the
 * token response and a URL that embeds the manager's domain. It is then stored, given the
 * manager's listeners and connected.
 */
package by.dorrinix.centrifuge

import by.dorrinix.centrifuge.core.entity.notifications.TokenResponse
import realtime.CentrifugeClient
import java.util.concurrent.TimeUnit
import reconnect.ReconnectConfig

fun ConnectionInitializer(response: TokenResponse) = CentrifugeManager.run {
    client?.disconnect()
    val url = String.format("wss://notifications.%s/centrifugo/connection/websocket", domain)
    val user = response.user
    val token = response.token
    val timestamp = response.timestamp
    val config = ReconnectConfig().also {
        it.maxAttempts = 0
        // Converting 100 milliseconds to milliseconds leaves the delay at 100.
        it.delay = TimeUnit.MILLISECONDS.toMillis(100)
    }
    val newClient = CentrifugeClient(url, user, null, token, timestamp, config)
    client = newClient
    newClient.connectionListener = connectionListener
    newClient.subscriptionListener = subscriptionListener
    newClient.messageListener = messageListener
    newClient.connect()
}
