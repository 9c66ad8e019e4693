// Stand-in for the app's whole backend: starts (once per JVM; Robolectric loads this class once per
// sandbox, so once per sandbox there) the small working server of
// StandInHttps on this machine with every host the app calls, points the app's own setting
// (SharedPreferences DOMAIN_PREFERENCES / DOMAIN) at it and returns that domain. Its in-memory
// BackendState is open to tests for seeding and checking.
package standin.backend

import android.content.Context
import java.io.File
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

    /** Forgets every user, task, order, ... held, for a test that wants a fresh backend; the server keeps running. */
    fun reset() {
        synchronized(state) {
            state.clear()
            auth.clear()
        }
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
            val https = StandInHttps(BASE_DOMAIN, File(hostsFile).resolveSibling("standin-root.pem"), hosts, notifications::serveWebSocket)
            https.start()
            server = https
        }
        return domain
    }

    private val hostsFile: String get() = System.getProperty("jdk.net.hosts.file").orEmpty()

    /**
     * Refuses to start where the stand-in's names would go to an outside resolver or its certificate
     * would not be trusted: the JVM must have been started with pom.xml's surefire argLine.
     */
    private fun checkHostsFile() {
        check(hostsFile.endsWith("standin.hosts") && System.getProperty("javax.net.ssl.trustStore").orEmpty().endsWith("standin-trust.p12")) {
            "Run the JVM with -Djdk.net.hosts.file=.../standin.hosts and -Djavax.net.ssl.trustStore=.../standin-trust.p12 " +
                "(stubs/standin/backend; pom.xml's surefire argLine gives both)"
        }
        check(InetAddress.getByName("s.api.$BASE_DOMAIN").isLoopbackAddress) { "s.api.$BASE_DOMAIN must resolve to loopback" }
    }
}
