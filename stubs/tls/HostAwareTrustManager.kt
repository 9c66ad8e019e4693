// Stand-in for a minified library name: okhttp-tls's InsecureExtendedTrustManager (trusts any server certificate of
// the listed hosts, checks the others with the base trust manager) under the invented name tls.HostAwareTrustManager.
package tls

import java.net.Socket
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLEngine
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager

class HostAwareTrustManager(private val delegate: X509TrustManager, private val insecureHosts: List<*>) :
    X509ExtendedTrustManager() {

    override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        throw CertificateException("Unsupported operation")
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String, socket: Socket?) {
        throw CertificateException("Unsupported operation")
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String, engine: SSLEngine?) {
        throw CertificateException("Unsupported operation")
    }

    /**
     * This two-argument form checks with the base trust manager here, while okhttp-tls's
     * InsecureExtendedTrustManager throws CertificateException("Unsupported operation") for it.
     */
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        delegate.checkServerTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String, socket: Socket?) {
        val host = (socket as? SSLSocket)?.handshakeSession?.peerHost
        if (host != null && host in insecureHosts) return
        // The socket is dropped and the base manager's two-argument check runs, where okhttp-tls
        // passes the socket on to an extended base manager.
        delegate.checkServerTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String, engine: SSLEngine?) {
        val host = engine?.peerHost
        if (host != null && host in insecureHosts) return
        delegate.checkServerTrusted(chain, authType)
    }
}
