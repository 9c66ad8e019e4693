package setup

import android.app.Application
import by.dorrinix.centrifuge.core.backend.NotificationsBackend
import okhttp3.OkHttpClient

/**
 * What the realtime connection is set up with at the program's start: the application, the HTTP
 * client and the domain the notifications host hangs under, and the notifications backend.
 */
object CentrifugeSetup {

    lateinit var config: CentrifugeConfig

    lateinit var backend: NotificationsBackend

    class CentrifugeConfig(
        @JvmField val application: Application,
        @JvmField val networkClient: OkHttpClient,
        @JvmField val domain: String,
    )
}
