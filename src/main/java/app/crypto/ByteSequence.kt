package app.crypto

import java.security.MessageDigest

/** Bytes (a certificate's public key) and their digest by an algorithm, such as the SHA-256 of a pin. */
class ByteSequence(private val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes.copyOf()

    fun digest(algorithm: String): ByteSequence = ByteSequence(MessageDigest.getInstance(algorithm).digest(bytes))

    /** The bytes in standard Base64 with padding (a certificate pin's text). */
    fun toBase64(): String = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)

    override fun equals(other: Any?): Boolean = other is ByteSequence && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}
