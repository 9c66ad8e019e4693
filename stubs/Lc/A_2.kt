// Stand-in: okhttp3.Handshake under its minified name Lc.A_2; A_2(tlsVersion, cipherSuite, localCertificates) { peers }
// is Handshake's own constructor.
package Lc

import okhttp3.Handshake

typealias A_2 = Handshake
