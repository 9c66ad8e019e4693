package by.dorrinix.centrifuge

import by.dorrinix.core.network.NetworkMonitor
import by.dorrinix.core.network.handleErrors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.message.Message
import centrifuge.CentrifugeEventConsumer
import connection.ChannelSubscriber
import realtime.CentrifugeClient
import setup.CentrifugeSetup
import tracking.SubscriptionSource

object CentrifugeManager {

    val application = CentrifugeSetup.config.application
    val backend = CentrifugeSetup.backend
    /**
     * 25 seconds, so 25000 ms between polling ticks.
     */
    val pollInterval = TimeUnit.SECONDS.toMillis(25)

    val subscribers = LinkedHashSet<ChannelSubscriber>()
    /**
     * Counts subscriptions per source; a null source is a valid key of its own.
     */
    val channelCounts = HashMap<SubscriptionSource?, Int>()

    var listeningJob: Job? = null
    var connectionJob: Job? = null
    var networkJob: Job? = null
    var listeningFlow: Flow<*>? = null
    val domain = CentrifugeSetup.config.domain as String

    var client: CentrifugeClient? = null

    val subscriptions = HashMap<String, MutableList<ChannelSubscriber>>()

    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    val subscriptionListener = S.m_2({ channel -> scope.launch(Dispatchers.Main) { SubscriberNotifier(channel) } }, { ErrorLogger(it) })

    val eventListener = b5.g_2({ data -> backend.moshi.adapter(Message::class.java).fromJson(data).let { message -> scope.launch(Dispatchers.Main) { CentrifugeEventConsumer.MESSAGE_HANDLER.accept(message) } } }, { CentrifugeEventConsumer.ERROR_HANDLER.accept(it) })

    val errorHandler = { }

    var clientId: String? = null
    var isConnecting = false

    @Synchronized
    fun subscribe(flow: Flow<*>?, subscriber: ChannelSubscriber, source: SubscriptionSource?) {
        // Runs before the subscriber is added, so the empty check sees the set as it was before
        // this call.
        ensureConnected()
        // The count rises even for a subscriber already present, which then returns on the next
        // line.
        incrementChannelCount(source)
        if (addSubscriber(subscriber).not()) return

        // When already connected, the subscriber is told at once; otherwise polling starts.
        when (isConnected()) {
            true -> subscriber.onConnected()
            false -> startListening(flow, subscriber)
        }
    }

    @Synchronized
    fun reportError(throwable: Throwable?, subscriber: ChannelSubscriber?) {
        // The removal runs later on the main dispatcher, so it takes the lock again there.
        scope.launch(Dispatchers.Main) {
            synchronized(this@CentrifugeManager) {
                subscribers.remove(subscriber)
            }
        }
    }

    fun unsubscribe(
        subscriber: ChannelSubscriber?,
        channels: List<String>?
    ) {
        // A null or empty list drops every channel for all subscribers, not just the given one.
        if (channels.isNullOrEmpty()) {
            unsubscribeAllAndClear()
        } else {
            unsubscribeWithChannels(channels, subscriber)
        }
    }

    private fun unsubscribeWithChannels(channels: List<String>, subscriber: ChannelSubscriber?) {
        for (channel in channels) {
            val channelSubscribers = subscriptions[channel]

            if (channelSubscribers?.contains(subscriber) == true) {
                subscriptions[channel]?.let {
                    @Suppress("UNCHECKED_CAST")
                    (it as MutableCollection<ChannelSubscriber?>).remove(subscriber)
                }

                // True also when the channel has no entry; the server unsubscribe is queued only
                // once the last subscriber is gone.
                if (subscriptions[channel]?.isEmpty() != false) {

                    client?.enqueue { it.unsubscribe(channel) }

                    subscriptions.remove(channel)
                }
            }
        }
    }

    private fun unsubscribeAllAndClear() {
        val iterator = subscriptions.entries.iterator()
        while (iterator.hasNext()) {
            val (channel) = iterator.next()

            client?.enqueue { it.unsubscribe(channel) }
        }

        // Clearing comes after the loop, since each queued call already holds its channel name.
        subscriptions.clear()
    }

    fun ensureConnected() {
        if (subscribers.isEmpty()) {
            val networkMonitor = NetworkMonitor(application)
            networkJob?.cancel()
            networkJob = networkMonitor.networkState
                .transform { state -> NetworkStatusHandler(state); emit(state) }
                .handleErrors { }
                .launchIn(scope)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun startListening(flow: Flow<*>?, subscriber: ChannelSubscriber?) {
        listeningFlow = flow

        val currentJob = listeningJob

        // While a job runs, only listeningFlow is replaced; the new flow is not collected by it.
        if (currentJob?.isActive == true) {
            return
        }

        // Each upstream emission restarts the timer, and ticks are dropped while connected. A null
        // flow leaves listeningJob null.
        // A tick also comes at once, so a token connects without waiting a polling interval.
        listeningJob = flow
            ?.flatMapLatest { accessToken -> flow { emitPeriodically() }.onStart { emit(Unit) }.mapNotNull { accessTokenOf(accessToken) } }
            ?.filter { !isConnected() }
            ?.flatMapLatest { accessToken -> TokenConnector(accessToken) }
            ?.onEach { response ->
                token = response.token
                ConnectionInitializer(response)
            }
            ?.handleErrors { throwable ->
                reportError(throwable, subscriber)
            }
            ?.launchIn(scope)
    }

    // State 2 means the client is connected.
    fun isConnected() = client?.state == 2

    /** The same check for the callers that read it as a property. */
    val isConnected: Boolean
        @JvmName("connectedState") get() = isConnected()

    @Synchronized
    fun incrementChannelCount(source: SubscriptionSource?) {
        if (channelCounts.containsKey(source).not()) {
            channelCounts[source] = 1
        } else {
            val count = channelCounts[source]
            channelCounts[source] = (count ?: 1) + 1
        }
    }

    @Synchronized
    fun addSubscriber(subscriber: ChannelSubscriber): Boolean {
        // A duplicate returns false, so subscribe neither notifies it again nor restarts
        // listening.
        if (subscribers.contains(subscriber)) return false

        subscribers.add(subscriber)
        return true
    }

    /** The channels and the subscribers listening on each. */
    val channelSubscribers get() = subscriptions

    /** The flow of access tokens the connection was asked for last. */
    val flow: Flow<*>? get() = listeningFlow

    /** True while the network is lost with subscribers waiting. */
    @get:JvmName("connectingState")
    @set:JvmName("connectingState")
    var connecting: Boolean
        get() = isConnecting
        set(value) {
            isConnecting = value
        }

    /** The connection token the notifications host gave for the current access token. */
    var token: String? = null
    /** The ping loop of the current connection. */
    var statusJob: Job? = null

    /** The jobs above under the names the teardown and the disconnect handling use. */
    var flowJob: Job?
        get() = listeningJob
        set(value) {
            listeningJob = value
        }
    var stateFlow: Job?
        get() = networkJob
        set(value) {
            networkJob = value
        }
    var reconnectJob: Job?
        get() = statusJob
        set(value) {
            statusJob = value
        }

    /** Told each time the connection comes up. */
    val connectListeners = ArrayList<ChannelSubscriber>()

    /** The messages of subscribed channels, decoded with the notifications backend's adapters. */
    val messageListener get() = eventListener

    val connectionListener = object : CentrifugeClient.ConnectionListener {
        override fun onConnected(clientId: String) {
            logging.Logger.d("Connect, clientId = $clientId")
            this@CentrifugeManager.clientId = clientId
            val previous = statusJob
            // The pings of an earlier connection end before this one's begin.
            val waitJob = if (previous != null && previous.isActive) scope.launch { previous.cancelAndJoin() } else null
            statusJob = scope.launch { StatusCollector(waitJob, this) }
            scope.launch(Dispatchers.Main) {
                subscribers.toList().forEach { it.onConnected() }
                connectListeners.forEach { it.onConnected() }
            }
        }

        override fun onDisconnected(code: Int, reason: String, remote: Boolean, error: Throwable?) {
            logging.Logger.d("Disconnect, code  = $code, reason = $reason, remote = $remote")
            channelSubscribers.clear()
            if (client?.state != 2) {
                reconnectJob?.cancel(null)
            }
            if (error != null) reportError(error, null)
        }
    }

    /** Where connection errors are reported: the manager itself. */
    val errors get() = this

    fun report(throwable: Throwable?, subscriber: ChannelSubscriber?) = reportError(throwable, subscriber)

    /** The access token a value of the subscribers' token flow stands for. */
    fun accessTokenOf(value: Any?): String? = value as? String
}
