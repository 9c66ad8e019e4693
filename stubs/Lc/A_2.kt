// Stand-in: okhttp3.Handshake under its minified name Lc.A_2. A_2(tlsVersion, cipherSuite, localCertificates) { peers }
// makes one through Handshake.get (OkHttp's constructor is internal, and its signature is why the local certificates
// are taken as a Collection); the peer certificates are read at once.
package Lc

import java.security.cert.Certificate
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion

typealias A_2 = Handshake

fun A_2(
    tlsVersion: TlsVersion,
    cipherSuite: CipherSuite,
    localCertificates: Collection<Certificate>,
    peerCertificates: () -> List<Certificate>,
): Handshake = Handshake.get(tlsVersion, cipherSuite, peerCertificates(), localCertificates.toList())
