// Stand-in: OkHttp's Http2Writer under the word-package name http2: applyAndAckSettings takes the peer's settings and
// hands the acknowledgement to the connection's sink (a small working class; the real writer is internal to OkHttp).
package http2

open class Http2Writer(private val onAck: (Settings) -> Unit = {}) {
    var peerSettings: Settings? = null
        private set

    @Synchronized
    open fun applyAndAckSettings(peerSettings: Settings) {
        this.peerSettings = peerSettings
        onAck(peerSettings)
    }
}
