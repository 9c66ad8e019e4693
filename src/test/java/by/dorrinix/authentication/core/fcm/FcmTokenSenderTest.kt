package by.dorrinix.authentication.core.fcm

import android.app.Application
import app.review.ReviewPreferences
import authentication.config.standInAuthConfig
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import com.huawei.hms.aaid.HmsInstanceId
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend
import java.util.Date

/**
 * What the Application does at start for a signed-in user whose push token was not sent yet: the
 * token sender fetches this device's push token and registers it with the pusher host
 * (POST /mobile/subscribe on the backend stand-in), then remembers that it was sent.
 */
@RunWith(RobolectricTestRunner::class)
class FcmTokenSenderTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    @Test
    fun sendRegistersThisDevicesPushTokenForTheSignedInUser() {
        val domain = StandInBackend.start(application)
        val networkClient = OkHttpClient()
        AuthConfig.config = standInAuthConfig(domain, networkClient)
        val user = StandInBackend.state.addUser("push@example.test", "secret1")
        val session = StandInBackend.state.signIn(user)
        val authManager = AuthManager(application)
        authManager.saveAccount(
            user.email, session.refreshToken,
            UserRefreshCredentials(session.accessToken, Date(System.currentTimeMillis() + 3_600_000))
        )
        val preferences = ReviewPreferences(application)
        val sender = FcmTokenSender(application, AuthBackend(networkClient, Dispatchers.IO, BackendErrorMapper2()), authManager, preferences)

        sender.send()

        repeat(200) { if (!preferences.preferences.getBoolean("IS_TOKEN_SEND", false)) Thread.sleep(50) }
        assertTrue(preferences.preferences.getBoolean("IS_TOKEN_SEND", false))
        // The token of this install for the app id the config names, under the uuid the sender kept.
        val token = HmsInstanceId.getInstance(application).getToken("service_market", "HCM")
        val registered = synchronized(StandInBackend.state) { user.pushTokens.toList() }
        assertEquals(1, registered.size)
        assertEquals(token, registered[0]["token"])
        assertEquals(preferences.preferences.getString("DEVICE_UUID", null), registered[0]["uuid"])
    }
}
