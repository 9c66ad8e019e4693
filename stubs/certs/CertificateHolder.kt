// Stand-in for a minified library name: okhttp-tls's HeldCertificate (a certificate and its key pair) under the
// invented name certs.CertificateHolder.
package certs

import java.security.KeyPair
import java.security.cert.X509Certificate

class CertificateHolder(@JvmField val keyPair: KeyPair, @JvmField val certificate: X509Certificate)
