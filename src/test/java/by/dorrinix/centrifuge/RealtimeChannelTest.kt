/*
 * Checks that an event published on a user's realtime channel reaches a subscriber as a typed
 * Message on the EventBus, and that the connection closes when that subscriber leaves. The test
 * builds the Centrifuge config and the shared Backend by hand, then subscribes a ChannelSubscriber
 * through CentrifugeSubscriptionManager with the access token as a one-value flow. It waits on a
 * latch that the subscriber's monitor callback counts down, and only then publishes through
 * StandInBackend.notifications. Incoming messages are read from a queue filled by an EventBus
 * listener.
 */
package by.dorrinix.centrifuge

import android.app.Application
import android.os.Looper
import app.message.Message
import bus.EventBus
import by.dorrinix.centrifuge.core.backend.Backend
import by.dorrinix.sm.idleUntil
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentDeletedEvent.ProposalCommentDeletedData
import centrifuge.CentrifugeSubscriptionManager
import centrifugemodels.CentrifugeAdapters
import com.squareup.moshi.G_2
import com.squareup.moshi.Moshi
import connection.ChannelSubscriber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import paymentevents.PaymentEventType
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import setup.CentrifugeSetup
import standin.backend.StandInBackend
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealtimeChannelTest {

    /** What the Application sets up for the realtime channel, against the stand-in's domain. */
    private fun setUpLikeTheApplication() {
        val application = RuntimeEnvironment.getApplication()
        val domain = StandInBackend.start(application)
        val client = OkHttpClient()
        CentrifugeSetup.config = CentrifugeSetup.CentrifugeConfig(application, client, domain)
        // Only the first test in the JVM creates the Backend; later runs reuse the one already in
        // Backend.instance.
        if (Backend.instance == null) {
            Backend.instance = Backend(client, G_2(Moshi.Builder().add(CentrifugeAdapters.factory)), Dispatchers.IO)
        }
        CentrifugeSetup.backend = Backend.instance as Backend
    }

    /** The connection reports on the main thread: runs it while waiting. */
    private fun awaitOnMainThread(latch: CountDownLatch): Boolean {
        // The 20-second cap bounds the loop, which ends as soon as the latch reaches zero or the
        // deadline passes.
        val deadline = System.currentTimeMillis() + 20_000
        while (latch.count > 0 && System.currentTimeMillis() < deadline) {
            // Connection callbacks are posted to the main looper, so it is run on every pass;
            // waiting on the latch alone would leave them unrun until the deadline.
            shadowOf(Looper.getMainLooper()).idle()
            latch.await(50, TimeUnit.MILLISECONDS)
        }
        // Gives false on timeout, which the caller turns into a failed assertion.
        return latch.count == 0L
    }

    @Test
    fun eventPublishedOnTheUsersChannelReachesItsSubscriber() {
        setUpLikeTheApplication()
        val user = StandInBackend.state.addUser("realtime@example.test", "secret1")
        val accessToken = StandInBackend.state.signIn(user).accessToken
        // The dollar sign is escaped so Kotlin keeps it literally; a user with id 5 gives
        // "$user.5".
        val channel = "\$user.${user.id}"
        val subscribed = CountDownLatch(1)
        val subscriber = object : ChannelSubscriber {
            // The channel is subscribed only after the connection reports itself up; monitor then
            // opens the latch.
            override fun onConnected() = CentrifugeSubscriptionManager.subscribeUserChannels(this, listOf(channel))
            override fun monitor(channel: String) = subscribed.countDown()
        }
        val received = LinkedBlockingQueue<Message>()
        // Every Message posted on the bus is queued; the listener is disposed before
        // unsubscribing.
        val listening = EventBus.observe(Message::class.java).subscribe { received.add(it) }

        // The kinds of events this subscriber reads, as the chat and payment screens hand them over.
        val eventKinds = setOf(PaymentEventType.PROPOSAL_COMMENT_CREATED, PaymentEventType.PROPOSAL_COMMENT_DELETED)
        CentrifugeSubscriptionManager.subscribe(flowOf(accessToken), subscriber, eventKinds)
        assertTrue("the channel was not subscribed", awaitOnMainThread(subscribed))
        assertTrue(CentrifugeManager.isConnected())

        // An event no subscriber reads is dropped; the next one, under its wire name, is posted.
        StandInBackend.notifications.publishEvent(channel, "something.new", mapOf("id" to 1))
        // The returned count is asserted to be 1, so the second event was handed to exactly one
        // subscriber.
        val delivered = StandInBackend.notifications.publishEvent(channel, "proposal.comment.deleted", mapOf("id" to 77))
        assertEquals(1, delivered)
        // The message reaches the bus on the main thread.
        assertTrue(idleUntil(20_000) { received.isNotEmpty() })
        // The wire name "proposal.comment.deleted" arrives as ProposalCommentDeletedData, with the
        // JSON id 77 read as the Long 77.
        assertEquals(77L, (received.poll() as ProposalCommentDeletedData).id)
        // The predicate is always false, so this just runs the main looper for a second, giving
        // the dropped "something.new" event time to show up if it had been posted.
        idleUntil(1_000) { false }
        assertNull(received.poll())

        listening.dispose()
        // The last subscriber leaving tears the connection down.
        CentrifugeSubscriptionManager.unsubscribe(subscriber, listOf(channel))
        // With its last subscriber gone, the manager has both disconnected and emptied its
        // subscriber list.
        assertFalse(CentrifugeManager.isConnected())
        assertTrue(CentrifugeManager.subscribers.isEmpty())
    }
}
