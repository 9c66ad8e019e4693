// Stand-in: OkHttp's Http2Connection under the word-package name http2, with the members the app's merged callbacks
// read (listener, name, writer, peer settings, streams, the settings listener's queue, close). A small working class:
// the real connection's members are internal to OkHttp.
package http2

import java.io.IOException

open class Http2Connection(
    val connectionName: String,
    val listener: Listener,
    val writer: Http2Writer = Http2Writer(),
    val settingsListenerQueue: concurrent.TaskQueues.Queue = concurrent.TaskQueues.Queue(connectionName),
) {
    var peerSettings: Settings = Settings()

    val streams: MutableMap<Int, Http2Stream> = LinkedHashMap()

    var isShutdown: Boolean = false
        private set

    /** Closes every stream with [streamCode] and marks the connection shut down. */
    open fun close(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?) {
        val toClose = synchronized(this) {
            isShutdown = true
            streams.values.toList().also { streams.clear() }
        }
        for (stream in toClose) {
            try {
                stream.close(streamCode, cause)
            } catch (ignored: IOException) {
            }
        }
    }

    abstract class Listener {
        abstract fun onStream(stream: Http2Stream)

        open fun onSettings(connection: Http2Connection, settings: Settings) {
        }
    }
}
