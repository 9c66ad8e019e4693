/*
 * Asks the backend to authorize the listed channels, sending the caller's access token and the
 * manager's token.
 */
package by.dorrinix.centrifuge

fun ChannelsConnector(
    channels: List<String>,
    accessToken: String
) = CentrifugeManager.backend.authChannels(
    accessToken = accessToken,
    token = CentrifugeManager.token,
    channels = channels
)
