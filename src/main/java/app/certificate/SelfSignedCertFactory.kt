/*
 * Returns one value per call, picked by mode. Mode 1 makes a fresh 256-bit EC key pair and a
 * one-day certificate for the localhost names. It signs the DER body with the private key, then
 * parses the signed bytes back into a platform X509Certificate. The key pair and certificate then
 * go to a MultiTypeHolder, and its createSslCredentials result is returned. The other modes return
 * Unit, a random number, a shared migration chain, a new object, a registry result or null, or
 * throw.
 */
package app.certificate

import androidx.compose.ui.layout.C_2
import androidx.lifecycle.Z_2

import byteutil.ByteConversions

import bytes.BufferStream
import bytes.Bytes
import bytes.BytesBuffer

import coil3.network.r_2

import der.AlgorithmId
import der.AttributeValue
import der.BitSequence
import der.CertExtension
import der.CertificateBody
import der.DerAdapters
import der.DerInput
import der.PublicKeyInfo
import der.SignedCertificate
import der.ValidityPeriod

import factories.FactoryLambda

import app.core.MultiTypeHolder

import hosts.HostPatterns

import java.math.BigInteger
import java.net.InetAddress
import java.security.GeneralSecurityException
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPrivateKey
import java.util.NoSuchElementException

import kotlin.random.Random

import locals.CompositionLocals

import migration.MigrationChain

import models.RegisteredModel

import tls.KeyCertificatePair

class SelfSignedCertFactory(val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> Unit
            1 -> {
                val names = mutableListOf(
                    "localhost",
                    "localhost.localdomain",
                )

                // Each mode-1 call generates a new key pair, so no key or certificate is shared
                // between calls.
                val keyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256, SecureRandom()) }.generateKeyPair()

                val publicKeyBuffer = BytesBuffer()
                publicKeyBuffer.write(ByteConversions.toBytes(keyPair.public.encoded))
                // The platform's encoding of the public key is read back through the
                // subject-public-key-info adapter, so the certificate carries exactly the key bits
                // that were generated; the cast throws if the adapter yields another type.
                val publicKeyInfo = DerAdapters.subjectPublicKeyInfo.fromDer(DerInput(publicKeyBuffer)) as PublicKeyInfo

                val nameList = mutableListOf(
                    listOf(AttributeValue("localhost", "2.5.4.3"))
                )
                // Only an RSA private key selects the first ID, with null parameters; any other
                // key, including the EC key above, gets the second ID with empty parameters.
                val signatureAlgorithm = (keyPair.private as? RSAPrivateKey)?.let { AlgorithmId(null, "1.2.840.113549.1.1.11") } ?: AlgorithmId(Bytes.EMPTY, "1.2.840.10045.4.3.2")

                val currentTimeMillis = System.currentTimeMillis()

                // Valid for 86,400,000 ms, which is 24 hours: a start of 1,000 ms gives an end of
                // 86,401,000 ms.
                val validity = ValidityPeriod(currentTimeMillis, 86400000L + currentTimeMillis)

                val extensions = mutableListOf<CertExtension>()
                if (names.isNotEmpty()) {
                    // A name matching the IP pattern becomes an IP-address entry holding
                    // InetAddress's raw bytes, and any other name a DNS-name entry; both localhost
                    // names take the DNS branch.
                    extensions += CertExtension(
                        "2.5.29.17",
                        true,
                        names.map { v ->
                            if (HostPatterns.ipAddressPattern.matches(v)) {
                                Pair(
                                    DerAdapters.ipAddress,
                                    ByteConversions.toBytes(InetAddress.getByName(v).address),
                                )
                            } else Pair(DerAdapters.dnsName, v)
                        }
                    )
                }

                // The same name list fills both the issuer and the subject slots, and the serial
                // is fixed at one.
                val unsignedCertificate = CertificateBody(
                    2L,
                    BigInteger.ONE,
                    signatureAlgorithm,
                    nameList,
                    validity,
                    nameList,
                    publicKeyInfo,
                    null,
                    null,
                    extensions,
                )

                val signer = signatureAlgorithm.algorithm
                // The algorithm ID is mapped back to a JCA signature name; an unknown ID throws
                // before anything is signed.
                val message = when (signer) {
                    "1.2.840.113549.1.1.11" -> "SHA256WithRSA"
                    "1.2.840.10045.4.3.2" -> "SHA256withECDSA"
                    else -> throw IllegalStateException("unexpected signature algorithm: $signer")
                }

                val signature = Signature.getInstance(message)
                signature.initSign(keyPair.private)
                // The signature covers only the DER encoding of the unsigned body, the same body
                // the signed certificate embeds.
                signature.update(C_2.p(DerAdapters.tbsCertificate, unsignedCertificate).toByteArray())
                val signatureBits = ByteConversions.toBytes(signature.sign())

                // x509
                val certificate: X509Certificate
                val derBytes = C_2.p(DerAdapters.certificate, SignedCertificate(unsignedCertificate, signatureAlgorithm, BitSequence(signatureBits, 0)))
                // Parsing through the platform factory yields a real X509Certificate; an empty
                // result from first(), a bad argument or a security error all become
                // IllegalArgumentException with the cause kept.
                try {
                    val certificateFactory = CertificateFactory.getInstance("X.509")
                    val derBuffer = BytesBuffer()
                    derBuffer.write(derBytes)
                    val pkcs7 =
                        certificateFactory.generateCertificates(BufferStream(derBuffer, 0)).first()

                    certificate = pkcs7 as X509Certificate
                } catch (e: NoSuchElementException) {
                    throw IllegalArgumentException("failed to decode certificate", e)
                } catch (e: IllegalArgumentException) {
                    throw IllegalArgumentException("failed to decode certificate", e)
                } catch (e: GeneralSecurityException) {
                    throw IllegalArgumentException("failed to decode certificate", e)
                }

                val heldCertificate = KeyCertificatePair(keyPair, certificate)

                // The holder gets the key-certificate pair, an empty array copy and the
                // certificate in its tertiary list; the cast throws if tertiary is not an
                // ArrayList.
                val certificateBuilder = MultiTypeHolder(28)
                val certificates = arrayOf<X509Certificate>()
                certificateBuilder.primary = heldCertificate
                certificateBuilder.secondary = certificates.copyOf()
                (certificateBuilder.tertiary as ArrayList<X509Certificate>).add(certificate)
                return certificateBuilder.createSslCredentials()
            }
            // Result lies in 65,536..2,147,483,647: nextInt gives 0..2,147,418,111, and adding
            // 65,536 tops out at Int.MAX_VALUE without overflow.
            2 -> Random.nextInt(2147418112) + 65536
            3 -> MigrationChain.instance
            4 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            5 -> {
                CompositionLocals.local
                null
            }
            6 -> Z_2()
            else -> {
                // RegisteredModel is registered with FactoryLambda(5) before b() is called, and
                // b()'s result is what this mode returns.
                val registry = r_2(2)
                registry.a(RegisteredModel::class, FactoryLambda(5))
                registry.b()
            }
        }
    }
}
