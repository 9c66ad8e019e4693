// Stand-in for the realtime service at https://notifications.<domain>: NotificationsApi
// (/broadcasting/token gives a signed-in user a connection token, /broadcasting/auth signs private
// channels for a connected client) and the Centrifugo websocket at
// wss://notifications.<domain>/centrifugo/connection/websocket, speaking the JSON commands the
// app's client sends (connect, subscribe, unsubscribe, ping) and pushing "message"s that tests
// or the other hosts publish on a channel.
package standin.backend

import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CopyOnWriteArrayList

class NotificationsHost(private val state: BackendState, private val auth: AuthHost) {

    /** Connection tokens handed out: token -> (user id as text, timestamp). */
    private val connectionTokens = LinkedHashMap<String, Pair<String, String>>()
    /** Channel signatures: "client channel" -> sign. */
    private val signs = LinkedHashMap<String, String>()
    private val sessions = CopyOnWriteArrayList<Session>()

    fun handle(request: StandInRequest): StandInResponse = synchronized(state) {
        val user = auth.authorized(request)
        request.match("POST", "/broadcasting/token")?.let {
            val token = state.newToken()
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            connectionTokens[token] = user.id.toString() to timestamp
            return StandInResponse.json(mapOf("user" to user.id.toString(), "timestamp" to timestamp, "token" to token))
        }
        request.match("POST", "/broadcasting/auth")?.let {
            val body = request.json()
            val client = body.string("client") ?: fail(422, "Нет клиента")
            if (sessions.none { s -> s.clientId == client && s.userId == user.id.toString() }) fail(403, "Клиент не подключён")
            return StandInResponse.json(body.list("channels").orEmpty().associate { channel ->
                val sign = state.newToken()
                signs["$client $channel"] = sign
                channel.toString() to mapOf("info" to "", "sign" to sign, "status" to 200)
            })
        }
        fail(404, "Not found: $request")
    }

    /** Publishes a backend event as the app's channels carry them: {"event": name, "data": data}. */
    fun publishEvent(channel: String, event: String, data: Any?): Int = publish(channel, mapOf("event" to event, "data" to data))

    /** Sends data to every client subscribed to the channel; returns how many got it. */
    fun publish(channel: String, data: Any?): Int {
        val targets = sessions.filter { channel in it.channels }
        targets.forEach {
            it.send(mapOf("method" to "message", "body" to mapOf("uid" to state.newToken(), "channel" to channel, "data" to data)))
        }
        return targets.size
    }

    /** Runs one websocket connection until the client closes it. */
    fun serveWebSocket(request: StandInRequest, input: InputStream, output: OutputStream) {
        if (request.path != "/centrifugo/connection/websocket") return
        val session = Session(WebSocketFrames(input, output))
        sessions.add(session)
        try {
            while (true) {
                val text = session.frames.readText() ?: break
                val parsed = Json.adapter.fromJson(text)
                val commands = if (parsed is List<*>) parsed else listOf(parsed)
                val replies = commands.map { answer(session, it as Map<*, *>) }
                session.send(if (parsed is List<*>) replies else replies.first())
            }
        } finally {
            sessions.remove(session)
        }
    }

    private fun answer(session: Session, command: Map<*, *>): Map<String, Any?> {
        val method = command["method"]?.toString()
        val params = command["params"] as? Map<*, *> ?: emptyMap<String, Any?>()
        fun reply(body: Any?, error: String? = null) =
            mapOf("uid" to command["uid"], "method" to method, "body" to body, "error" to error)
        return synchronized(state) {
            when (method) {
                "connect" -> {
                    val issued = connectionTokens[params["token"]?.toString()]
                    if (issued == null || issued.first != params["user"]?.toString()) reply(null, "invalid token")
                    else {
                        session.userId = issued.first
                        reply(mapOf("version" to "1.0", "client" to session.clientId, "expires" to false, "expired" to false, "ttl" to 0))
                    }
                }
                "subscribe" -> {
                    val channel = params["channel"]?.toString().orEmpty()
                    when {
                        session.userId == null -> reply(null, "unauthorized")
                        channel.startsWith("$") && signs["${session.clientId} $channel"] != params["sign"]?.toString() ->
                            reply(mapOf("channel" to channel, "status" to false), "permission denied")
                        else -> {
                            session.channels.add(channel)
                            reply(mapOf("channel" to channel, "status" to true, "messages" to emptyList<Any>(), "recovered" to false))
                        }
                    }
                }
                "unsubscribe" -> {
                    val channel = params["channel"]?.toString().orEmpty()
                    session.channels.remove(channel)
                    reply(mapOf("channel" to channel, "status" to true))
                }
                "ping" -> reply(mapOf("data" to params["data"]))
                "presence", "history" -> reply(mapOf("channel" to params["channel"], "data" to emptyList<Any>()))
                else -> reply(null, "method not found")
            }
        }
    }

    private inner class Session(val frames: WebSocketFrames) {
        val clientId: String = state.newToken()
        @Volatile
        var userId: String? = null
        val channels: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

        fun send(message: Any?) = frames.writeText(Json.adapter.toJson(message))
    }
}

/** Server side of RFC 6455 framing: reads the client's masked frames, writes unmasked ones. */
class WebSocketFrames(private val input: InputStream, private val output: OutputStream) {

    /** The next text message, answering pings on the way; null once the client closes. */
    fun readText(): String? {
        val message = java.io.ByteArrayOutputStream()
        while (true) {
            val first = input.read()
            if (first == -1) return null
            val second = input.read()
            var length = (second and 0x7f).toLong()
            if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
            else if (length == 127L) length = (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or input.read().toLong() }
            // Client frames that arrive without a mask are accepted and read as they are, unlike
            // RFC 6455, which requires the server to close the connection when a client frame is
            // not masked.
            val mask = if (second and 0x80 != 0) ByteArray(4) { input.read().toByte() } else null
            val payload = ByteArray(length.toInt())
            var read = 0
            while (read < payload.size) {
                val count = input.read(payload, read, payload.size - read)
                if (count == -1) return null
                read += count
            }
            if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            // Any opcode other than close, ping and pong, including reserved and unknown ones, is
            // taken as message data, and the RSV bits are never looked at; RFC 6455 requires
            // failing the connection on an unknown opcode or on RSV bits set without an extension
            // that defines them.
            when (first and 0x0f) {
                0x8 -> {
                    writeFrame(0x8, payload)
                    return null
                }
                0x9 -> writeFrame(0xA, payload)
                0xA -> Unit
                else -> {
                    message.write(payload)
                    if (first and 0x80 != 0) return message.toString(Charsets.UTF_8.name())
                }
            }
        }
    }

    fun writeText(text: String) = writeFrame(0x1, text.toByteArray(Charsets.UTF_8))

    @Synchronized
    private fun writeFrame(opcode: Int, payload: ByteArray) {
        output.write(0x80 or opcode)
        when {
            payload.size < 126 -> output.write(payload.size)
            payload.size < 65536 -> {
                output.write(126)
                output.write(payload.size shr 8)
                output.write(payload.size and 0xff)
            }
            else -> {
                output.write(127)
                for (shift in 56 downTo 0 step 8) output.write(((payload.size.toLong() shr shift) and 0xff).toInt())
            }
        }
        output.write(payload)
        output.flush()
    }
}
