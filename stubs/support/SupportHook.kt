// Stand-in for a minified library name: OkHttp's DeferredSocketAdapter.Factory (which sockets an adapter serves, and
// making it) under the invented name support.SupportHook.
package support

import javax.net.ssl.SSLSocket

interface SupportHook {
    fun matchesSocket(socket: SSLSocket): Boolean

    fun create(sslSocket: SSLSocket): sockets.SocialRegisterViewModel
}
