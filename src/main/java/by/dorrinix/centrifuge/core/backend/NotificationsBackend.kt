package by.dorrinix.centrifuge.core.backend

import Lc.M_2
import com.squareup.moshi.G_2
import kotlin.coroutines.CoroutineContext
import retrofit2.Retrofit
import setup.CentrifugeSetup

class NotificationsBackend(
    networkClient: M_2,
    moshi: G_2,
    val ioContext: CoroutineContext
) {
    val api: NotificationsApi = Retrofit.Builder()
        .baseUrl(String.format("https://%s.%s", "notifications", CentrifugeSetup.config.domain as String))
        .addConverterFactory(ye.a_2(moshi, false))
        .client(networkClient)
        .build()
        .create(NotificationsApi::class.java)

    companion object {
        // Shared instance, nullable and reassignable.
        var instance: NotificationsBackend? = null
    }
}
