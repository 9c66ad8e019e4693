// Stand-in for minified library names: OkHttp's SocketAdapter (TLS extras of one kind of socket) and
// AndroidSocketAdapter (for the platform's OpenSSL sockets) under the invented names sockets.SocialRegisterViewModel
// and sockets.TaskCloseView, and a log sink (sockets.SubscriptionsViewState).
package sockets

import javax.net.ssl.SSLSocket

interface SocialRegisterViewModel {
    fun matchesSocket(sslSocket: SSLSocket): Boolean
}

/** Serves sockets of the given OpenSSL socket class and its subclasses. */
class TaskCloseView(private val socketClass: Class<*>) : SocialRegisterViewModel {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = socketClass.isInstance(sslSocket)
}

interface SubscriptionsViewState {
    fun record(time: Long, message: String)
}
