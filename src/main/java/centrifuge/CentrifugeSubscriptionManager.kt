/*
 * Connects channel subscribers to the shared CentrifugeManager connection and keeps a process-wide
 * set of default channels. subscribe and subscribeUserChannels register the caller and add its
 * default channels to activeChannels. unsubscribeUserChannels first authorizes the channels from
 * the manager's token flow. unsubscribe lowers this object's count, removes the subscriber, and
 * tears down the whole connection state once no subscribers are left.
 */
package centrifuge

import androidx.collection.ArraySet
import app.logging.Log
import connection.ChannelSubscriber
import app.subscription.SubscriptionApi
import by.dorrinix.centrifuge.CentrifugeManager
import by.dorrinix.centrifuge.ChannelStatusHandler
import by.dorrinix.centrifuge.ChannelsConnector
import by.dorrinix.centrifuge.ErrorLogger
import by.dorrinix.core.network.handleErrors
import java.util.Collections
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

@Suppress("ConstPropertyName")
object CentrifugeSubscriptionManager : SubscriptionApi {

    /**
     * Locks on this object, while unsubscribe locks on CentrifugeManager.
     */
    @Synchronized
    override fun subscribe(
        stateSubscriptionHandler: Flow<*>?,
        subscriber: ChannelSubscriber,
        defaultChannels: Set<*>,
    ) {
        activeChannels.addAll(defaultChannels)
        CentrifugeManager.subscribe(stateSubscriptionHandler, subscriber, this)
    }

    override fun unsubscribe(subscriber: ChannelSubscriber, channels: List<String>) {
        synchronized(CentrifugeManager) {
            val channelCounts = CentrifugeManager.channelCounts
            // Worked counts: a count of 3 becomes 2, a count of 1 is removed, and a missing count
            // is stored as (1 - 1) = 0.
            val count = channelCounts[this]
            if (count == null || count != 1) {
                channelCounts[this] = (channelCounts[this] ?: 1) - 1
            } else {
                channelCounts.remove(this)
            }

            val subscribers = CentrifugeManager.subscribers
            subscribers.remove(subscriber)

            CentrifugeManager.unsubscribe(subscriber, channels)

            // After the last subscriber leaves, the token, the counts and the three jobs are
            // dropped. Any later subscribe call therefore has to start from scratch.
            if (subscribers.isEmpty()) {
                Log.logger.info("Cancel all jobs")
                channelCounts.clear()
                CentrifugeManager.token = null
                CentrifugeManager.flowJob?.cancel(null)
                CentrifugeManager.reconnectJob?.cancel(null)
                CentrifugeManager.stateFlow?.cancel(null)
                val client = CentrifugeManager.client
                if (client != null) {
                    val connection = client.connection
                    // Only a connected client (state 2) is moved to the disconnecting state (3)
                    if (connection != null && client.state == 2) {
                        client.pending = null
                        client.state = 3
                        // The close call runs on the connection's own executor, so it does not run
                        // on the thread holding the lock.
                        connection.executor.execute { connection.close() }
                    }
                }
                // The callbacks are cleared on any existing client, whether or not it was
                // connected.
                CentrifugeManager.client?.listener = null
                CentrifugeManager.client?.callback = null
                CentrifugeManager.client?.handler = null
            }
        }
    }

    override fun subscribeUserChannels(
        subscriber: ChannelSubscriber,
        userChannels: List<String>,
        defaultChannels: Set<*>,
    ) {
        activeChannels.addAll(defaultChannels)
        CentrifugeManager.addSubscriber(subscriber)

        CentrifugeManager.incrementChannelCount(this)

        // For an empty userChannels list, all returns true, so no connector is started.
        val allSubscribed = userChannels.all {
            CentrifugeManager.channelSubscribers[it]?.contains(subscriber) == true
        }

        if (!allSubscribed) {
            // When the manager has no flow yet, the channels are not authorized here.
            val flow = CentrifugeManager.flow
            if (flow != null) {
                // Each access token the flow gives authorizes the channels, and every status
                // answer subscribes the channels it signs.
                @OptIn(ExperimentalCoroutinesApi::class)
                val subscribedFlow = flow.mapNotNull { CentrifugeManager.accessTokenOf(it) }.flatMapLatest { accessToken ->
                    ChannelsConnector(userChannels, accessToken)
                }.onEach { statuses -> ChannelStatusHandler(subscriber, statuses) }
                // flatMapLatest cancels the connector of the previous token when a new one
                // arrives. Errors go to ErrorLogger, and the flow runs in CentrifugeManager.scope
                // for as long as that scope lives.
                subscribedFlow.handleErrors { ErrorLogger(it) }.launchIn(CentrifugeManager.scope)
            }
        }
    }

        /**
         * Refers to this same object.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        val INSTANCE = this

        /**
         * Wrapped with Collections.synchronizedSet because several callers add to it. The methods
         * here only add channels to it and never remove any.
         */
        val activeChannels: MutableSet<Any?> = Collections.synchronizedSet(ArraySet<Any?>(0))
}
