package by.dorrinix.sm.service

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import app.message.Message
import bus.EventBus
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.payment.core.payment.centrifuge.events.BalanceChangedEvent.BalanceChangedData
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.core.model.AuthSessionStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Job 10 from its start: the realtime service (which the Application binds) subscribes the signed-in user's channel,
 * and an event the server publishes there reaches the app's bus.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionServiceTest {

    @Test
    fun eventOnTheUsersChannelReachesTheApp() {
        val application = RuntimeEnvironment.getApplication() as OnlinerApplication
        StandInBackend.start(application)
        val user = StandInBackend.state.addUser("service@example.test", "secret1")
        val session = StandInBackend.state.signIn(user)
        val authManager = GlobalContext.get().get<AuthSessionStore>().authManager
        authManager.saveAccount(user.email, session.refreshToken, UserRefreshCredentials(session.accessToken, Date(System.currentTimeMillis() + 3_600_000)))
        AccountManager.get(application).setUserData(Account(user.email, authManager.accountType()), "id", user.id.toString())
        val received = LinkedBlockingQueue<Message>()
        val listening = EventBus.observe(Message::class.java).subscribe { received.add(it) }

        Robolectric.setupService(SubscriptionService::class.java)
        val channel = "\$user.${user.id}"
        var delivered = 0
        val deadline = System.currentTimeMillis() + 20_000
        while (delivered == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            delivered = StandInBackend.notifications.publishEvent(channel, "balance.changed", mapOf("payload" to mapOf("balance" to null)))
            Thread.sleep(100)
        }
        assertTrue("the service did not subscribe $channel", delivered > 0)
        assertTrue(received.poll(20, TimeUnit.SECONDS) is BalanceChangedData)
        listening.dispose()
    }
}
