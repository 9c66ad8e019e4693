/*
 * Wraps the notifications API in cold flows: each call runs its request only when collected, on
 * the given IO context, and emits one result. getToken goes through requestToken, and authChannels
 * goes through requestAuthChannels with the client id that CentrifugeManager holds at collection
 * time.
 */
package by.dorrinix.centrifuge.core.backend

import Lc.M_2
import by.dorrinix.centrifuge.CentrifugeManager
import by.dorrinix.centrifuge.core.entity.notifications.ChanelStatus
import by.dorrinix.centrifuge.core.entity.notifications.TokenResponse
import com.squareup.moshi.G_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext
import retrofit2.Retrofit
import setup.CentrifugeSetup

class NotificationsBackend(
    networkClient: M_2,
    val moshi: G_2,
    val ioContext: CoroutineContext
) {
    val api: NotificationsApi = Retrofit.Builder()
        .baseUrl(String.format("https://%s.%s", "notifications", CentrifugeSetup.config.domain as String))
        .addConverterFactory(ye.a_2(moshi, false))
        .client(networkClient)
        .build()
        .create(NotificationsApi::class.java)

    /** A connection token for this access token. */
    fun getToken(accessToken: String): Flow<TokenResponse> =
        flow { requestToken(this@NotificationsBackend, accessToken) }.flowOn(ioContext)

    /** Signs the channels for the connected client; [token] is the connection's token. */
    fun authChannels(accessToken: String, token: String?, channels: List<String>): Flow<Map<String, ChanelStatus>> =
        flow { requestAuthChannels(this@NotificationsBackend, accessToken, CentrifugeManager.clientId.orEmpty(), channels) }
            .flowOn(ioContext)

    companion object {
        // Nothing in this class assigns it, so it stays null until set elsewhere.
        var instance: NotificationsBackend? = null
    }
}
