package by.dorrinix.sm.service

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import app.message.Message
import app.events.ProfileChangeEvent
import bus.EventBus
import by.dorrinix.payment.core.payment.centrifuge.events.BalanceChangedEvent.BalanceChangedData
import by.dorrinix.sm.OnlinerApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend
import java.util.concurrent.LinkedBlockingQueue

/**
 * From its start: the realtime service (which the Application binds) subscribes the signed-in user's channel,
 * and an event the server publishes there reaches the app's bus; a subscription's status change reloads the profile.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionServiceTest {

    @Test
    fun eventOnTheUsersChannelReachesTheApp() {
        val application = RuntimeEnvironment.getApplication() as OnlinerApplication
        StandInBackend.start(application)
        val user = StandInBackend.state.addUser("service@example.test", "secret1")
        signIn(user)
        val received = LinkedBlockingQueue<Message>()
        val listening = EventBus.observe(Message::class.java).subscribe { received.add(it) }

        Robolectric.setupService(SubscriptionService::class.java)
        val channel = "\$user.${user.id}"
        // Published until the service's subscription takes it.
        val delivered = idleUntil(20_000) {
            StandInBackend.notifications.publishEvent(channel, "balance.changed", mapOf("payload" to mapOf("balance" to null))) > 0
        }
        assertTrue("the service did not subscribe $channel", delivered)
        // The message reaches the bus on the main thread.
        assertTrue(idleUntil(20_000) { received.isNotEmpty() })
        assertTrue(received.poll() is BalanceChangedData)
        listening.dispose()

        // A subscription paid on the server: the service reloads the profile and posts it to the screens.
        val profiles = LinkedBlockingQueue<ProfileChangeEvent>()
        val listeningProfiles = EventBus.observe(ProfileChangeEvent::class.java).subscribe { profiles.add(it) }
        StandInBackend.notifications.publishEvent(channel, "subscription.status_changed", mapOf("id" to 1, "status" to "active"))
        assertTrue(idleUntil(20_000) { profiles.isNotEmpty() })
        assertEquals(user.id, profiles.poll()!!.profile.id)
        listeningProfiles.dispose()
    }
}
