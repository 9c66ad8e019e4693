/*
 * Declares the suspending calls to the notifications host: one fetches a connection token, the
 * other authorizes channels for a client; both take the caller's access token as the Authorization
 * value.
 */
package by.dorrinix.centrifuge.core.backend

import Ae.a_2
import Ae.i_2
import Ae.o_2
import by.dorrinix.centrifuge.core.entity.notifications.AuthChannels
import by.dorrinix.centrifuge.core.entity.notifications.ChanelStatus
import by.dorrinix.centrifuge.core.entity.notifications.TokenResponse

interface NotificationsApi {

    @o_2("/broadcasting/token")
    suspend fun token(
        @i_2("Authorization") accessToken: String,
    ): TokenResponse

    @o_2("/broadcasting/auth")
    suspend fun auth(
        @i_2("Authorization") accessToken: String,
        @a_2 authChannels: AuthChannels,
    ): Map<String, ChanelStatus>
}
