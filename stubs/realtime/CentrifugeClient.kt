// Stand-in: the Centrifugo client library the app was built with (its client class appears under the
// invented names realtime.CentrifugeClient / client.CentrifugeClient). No served library does this
// work, so this is a small working client over the served Java-WebSocket library, speaking
// Centrifugo's JSON protocol (version 1: commands with uid/method/params, replies with uid/method/
// body or error, messages with method "message" and body channel/data; several may come in one
// JSON array).
package realtime

import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONArray
import org.json.JSONObject
import reconnect.ReconnectConfig
import request.SubscriptionRequest
import java.net.URI
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.SSLContext

/**
 * connect opens the WebSocket, onOpen sends the connect command, and the connect reply sets
 * clientId and state 2 before onConnected is called. Each command is sent from the connection's
 * single-thread executor, and subscribe keeps the command's uid so the reply can be matched to its
 * channel. The reconnect config is stored but never read here, so nothing reconnects after a
 * close, and nothing here resets the ping timer.
 */
class CentrifugeClient(
    url: String,
    private val user: String,
    private val info: String?,
    private val token: String,
    private val timestamp: String,
    @JvmField val config: ReconnectConfig,
) {
    interface ConnectionListener {
        fun onConnected(clientId: String)
        fun onDisconnected(code: Int, reason: String, remote: Boolean, error: Throwable?)
    }

    interface SubscriptionListener {
        fun onSubscribed(channel: String)
        fun onSubscribeError(channel: String, error: Throwable)
    }

    interface MessageListener {
        fun onMessage(channel: String, data: String)
    }

    /** 0 new, 1 closed or failed, 2 connected, 3 disconnecting. */
    @Volatile
    @JvmField
    var state = 0

    @JvmField
    var pending: Any? = null

    var clientId: String? = null
        private set

    var connectionListener: ConnectionListener? = null
    var subscriptionListener: SubscriptionListener? = null
    var messageListener: MessageListener? = null

    /** The same three listeners under the names the library's callers use. */
    var listener: ConnectionListener?
        get() = connectionListener
        set(value) {
            connectionListener = value
        }
    var callback: SubscriptionListener?
        get() = subscriptionListener
        set(value) {
            subscriptionListener = value
        }
    var handler: MessageListener?
        get() = messageListener
        set(value) {
            messageListener = value
        }

    /** Command uid to the channel a subscribe command asked for. */
    private val subscribing = ConcurrentHashMap<String, String>()

    @JvmField
    val connection = Connection(URI(url))

    fun connect() {
        if (connection.uri.scheme == "wss") {
            connection.setSocketFactory(SSLContext.getDefault().socketFactory)
        }
        connection.connect()
    }

    fun disconnect() {
        if (state == 2) state = 3
        connection.close()
    }

    fun subscribe(request: SubscriptionRequest, lastMessageId: String?) {
        val channel = request.channel ?: return
        val params = JSONObject()
            .put("channel", channel)
            .put("client", clientId)
            .put("info", request.info)
            .put("sign", request.sign)
        if (lastMessageId != null) params.put("last", lastMessageId).put("recover", true)
        val uid = command("subscribe", params)
        subscribing[uid] = channel
    }

    fun unsubscribe(channel: String) {
        command("unsubscribe", JSONObject().put("channel", channel))
    }

    /** Runs the action on the connection's own thread. */
    fun enqueue(action: (CentrifugeClient) -> Unit) {
        connection.executor.execute { action(this) }
    }

    private fun command(method: String, params: JSONObject?): String {
        val uid = UUID.randomUUID().toString()
        val command = JSONObject().put("uid", uid).put("method", method)
        if (params != null) command.put("params", params)
        val text = command.toString()
        connection.executor.execute { connection.send(text, false) }
        return uid
    }

    private fun handle(reply: JSONObject) {
        val method = reply.optString("method")
        val uid = reply.optString("uid")
        val error = reply.optString("error").takeIf { reply.has("error") && !reply.isNull("error") && it.isNotEmpty() }
        val body = reply.optJSONObject("body")
        when (method) {
            "connect" -> if (error == null && body != null) {
                clientId = body.optString("client")
                state = 2
                connectionListener?.onConnected(body.optString("client"))
            } else {
                state = 1
                connectionListener?.onDisconnected(-1, error ?: "", true, IllegalStateException(error))
                connection.close()
            }
            "subscribe" -> {
                val channel = subscribing.remove(uid) ?: body?.optString("channel").orEmpty()
                if (error == null && body?.optBoolean("status", true) != false) {
                    subscriptionListener?.onSubscribed(channel)
                } else {
                    subscriptionListener?.onSubscribeError(channel, IllegalStateException(error ?: "subscription refused"))
                }
            }
            "message" -> if (body != null) {
                val data = body.opt("data")
                messageListener?.onMessage(body.optString("channel"), data?.toString() ?: "null")
            }
        }
    }

    inner class Connection(uri: URI) : WebSocketClient(uri) {

        @JvmField
        val executor: ExecutorService = Executors.newSingleThreadExecutor()

        @JvmField
        val pingTimer = PingTimer()

        /** Sends the text; the flag is the library's "queued" mark, which changes nothing here. */
        fun send(text: String, queued: Boolean) {
            // A command sent before the socket is open, or after it has closed, is dropped without
            // any error; it is not queued.
            if (isOpen) send(text)
        }

        override fun onOpen(handshakedata: ServerHandshake?) {
            val params = JSONObject()
                .put("user", user)
                .put("timestamp", timestamp)
                .put("info", info ?: "")
                .put("token", token)
            command("connect", params)
        }

        override fun onMessage(message: String) {
            val text = message.trim()
            if (text.startsWith("[")) {
                val replies = JSONArray(text)
                for (index in 0 until replies.length()) {
                    replies.optJSONObject(index)?.let { handle(it) }
                }
            } else if (text.startsWith("{")) {
                handle(JSONObject(text))
            }
        }

        override fun onClose(code: Int, reason: String?, remote: Boolean) {
            state = 1
            // Once the executor is shut down, a later subscribe, unsubscribe or enqueue on this
            // client throws RejectedExecutionException, so a new client is needed to connect
            // again.
            executor.shutdown()
            connectionListener?.onDisconnected(code, reason ?: "", remote, null)
        }

        override fun onError(ex: Exception) {
            state = 1
            connectionListener?.onDisconnected(-10, "", false, ex)
        }
    }

    /** When the connection last sent a ping. */
    class PingTimer {
        @Volatile
        var lastReset = 0L
            private set

        fun reset() {
            lastReset = System.nanoTime()
        }
    }
}
