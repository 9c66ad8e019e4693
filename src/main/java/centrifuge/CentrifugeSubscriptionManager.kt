package centrifuge

import androidx.collection.g_2
import app.adapter.ChannelAdapter
import app.dispatch.DispatchTask
import app.json.JsonFactory
import app.logging.Log
import app.subscription.ChannelSubscriber
import app.subscription.SubscriptionApi
import app.util5.CommonHelpers
import by.dorrinix.centrifuge.CentrifugeManager
import by.dorrinix.centrifuge.ChannelStatusHandler
import by.dorrinix.centrifuge.ChannelsConnector
import by.dorrinix.centrifuge.ErrorLogger
import by.dorrinix.core.network.ErrorHandlingFlowCollector
import java.util.Collections
import kotlinx.coroutines.flow.c0_2
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.k

@Suppress("ConstPropertyName")
class CentrifugeSubscriptionManager private constructor() : SubscriptionApi {

    @Synchronized
    override fun subscribe(
        stateSubscriptionHandler: i_2,
        subscriber: ChannelSubscriber,
        defaultChannels: g_2<Unit>,
    ) {
        // Default channels pile up in the shared companion set. Repeats collapse because it is a
        // set.
        activeChannels.addAll(defaultChannels)
        CentrifugeManager.subscribe(stateSubscriptionHandler, subscriber, this)
    }

    /**
     * Runs under the CentrifugeManager lock, so the channel count, the subscriber list and the
     * teardown change together.
     */
    override fun unsubscribe(subscriber: ChannelSubscriber, channels: List<String>) {
        synchronized(CentrifugeManager) {
            val channelCounts = CentrifugeManager.channelCounts
            val count = channelCounts[this]
            // A count of exactly 1 removes the entry instead of storing zero. A missing entry is
            // stored as 0.
            if (count == null || count != 1) {
                channelCounts[this] = (channelCounts[this] ?: 1) - 1
            } else {
                channelCounts.remove(this)
            }

            val subscribers = CentrifugeManager.subscribers
            subscribers.remove(subscriber)

            CentrifugeManager.unsubscribe(subscriber, channels)

            // Teardown happens only once the last subscriber is gone. It clears the token, cancels
            // every job and detaches the client.
            if (subscribers.isEmpty()) {
                Log.logger.info("Cancel all jobs")
                channelCounts.clear()
                CentrifugeManager.token = null
                CentrifugeManager.flowJob?.a(null)
                CentrifugeManager.reconnectJob?.a(null)
                CentrifugeManager.stateFlow?.a(null)
                val client = CentrifugeManager.client
                if (client != null) {
                    val connection = client.connection
                    // Only a connected client (state 2) is moved to the disconnecting state (3)
                    if (connection != null && client.state == 2) {
                        client.pending = null
                        client.state = 3
                        connection.executor.execute(DispatchTask(26, connection))
                    }
                }
                // Listeners are detached even when the client was not connected and no disconnect
                // was dispatched.
                CentrifugeManager.client?.listener = null
                CentrifugeManager.client?.callback = null
                CentrifugeManager.client?.handler = null
            }
        }
    }

    override fun subscribeUserChannels(
        subscriber: ChannelSubscriber,
        userChannels: List<String>,
        defaultChannels: g_2<Unit>,
    ) {
        activeChannels.addAll(defaultChannels)
        CentrifugeManager.addSubscriber(subscriber)

        CentrifugeManager.incrementChannelCount(this)

        // An empty userChannels list counts as all subscribed, so no connect flow is launched.
        val allSubscribed = userChannels.all {
            CentrifugeManager.channelSubscribers[it]?.contains(subscriber) == true
        }

        if (!allSubscribed) {
            val flow = CentrifugeManager.flow
            // With no shared flow yet, nothing is collected, but the subscriber and the count stay
            // registered.
            if (flow != null) {
                val subscribedFlow = CommonHelpers.onEach(
                    k.m(ChannelsConnector(userChannels, null), flow),
                    ChannelStatusHandler(subscriber, null),
                )
                val collector = ErrorHandlingFlowCollector(subscribedFlow, ErrorLogger(2, null), null)
                k.p(c0_2(collector), CentrifugeManager.scope)
            }
        }
    }

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        val INSTANCE = CentrifugeSubscriptionManager()

        val jsonAdapter = JsonFactory.create()
        val channelAdapter = ChannelAdapter(0)

        /**
         * Synchronized because subscribeUserChannels writes this set without holding the instance
         * lock.
         */
        val activeChannels: MutableSet<Unit> = Collections.synchronizedSet(g_2<Unit>(0))
    }
}
