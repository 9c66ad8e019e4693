// Stand-in for the app's whole backend: starts (once per JVM) the small working server of
// StandInHttps on this machine with every host the app calls, points the app's own setting
// (SharedPreferences DOMAIN_PREFERENCES / DOMAIN) at it and returns that domain. Its in-memory
// BackendState is open to tests for seeding and checking.
package standin.backend

import android.content.Context
import java.net.InetAddress

object StandInBackend {
    /** The stand-in's host names end with this; standin.hosts maps each to the loopback address. */
    const val BASE_DOMAIN = "standin.test"

    val state = BackendState()
    val auth = AuthHost(state)

    /** The realtime service: tests publish on a channel with notifications.publish(channel, data). */
    val notifications = NotificationsHost(state, auth)

    @Volatile
    private var server: StandInHttps? = null

    /** "standin.test:<port>": the app builds https://<sub>.<domain> from it, so the port rides along. */
    val domain: String
        get() = "$BASE_DOMAIN:${(server ?: error("StandInBackend is not started")).port}"

    /** Starts the server if this JVM has none yet, writes its domain into the app's setting and returns it. */
    fun start(context: Context): String {
        val domain = startServer()
        context.getSharedPreferences("DOMAIN_PREFERENCES", Context.MODE_PRIVATE).edit().putString("DOMAIN", domain).commit()
        return domain
    }

    @Synchronized
    fun startServer(): String {
        if (server == null) {
            checkHostsFile()
            val services = ServicesHost(state, auth) { domain }
            val catalog = CatalogHosts(state, auth) { domain }
            val payments = PaymentHosts(state, auth)
            val uploads = UploadHost(state, auth) { domain }
            val hosts = mapOf<String, (StandInRequest) -> StandInResponse>(
                "api" to catalog::handlePages,
                "geo.api" to catalog::handleGeo,
                "review.api" to catalog::handleReview,
                "user" to auth::handle,
                "user.api" to payments::handleUserApi,
                "paygate.api" to payments::handlePaygate,
                "subscriptions.api" to payments::handleSubscriptions,
                "upload.api" to uploads::handle,
                "notifications" to notifications::handle,
                "pusher" to auth::handlePusher,
                "s.api" to services::handle
            )
            state.events = { channel, event, data -> notifications.publishEvent(channel, event, data) }
            val https = StandInHttps(BASE_DOMAIN, hosts, notifications::serveWebSocket)
            https.start()
            https.trustInThisJvm()
            server = https
        }
        return domain
    }

    /** Refuses to start where the stand-in's names would go to an outside resolver. */
    private fun checkHostsFile() {
        check(System.getProperty("jdk.net.hosts.file") != null) {
            "Run the JVM with -Djdk.net.hosts.file=stubs/standin/backend/standin.hosts (pom.xml's surefire argLine does)"
        }
        check(InetAddress.getByName("s.api.$BASE_DOMAIN").isLoopbackAddress) { "s.api.$BASE_DOMAIN must resolve to loopback" }
    }
}
