package app.hashing

import java.security.MessageDigest

object HashUtils {
    /** The SHA-1 digest of the text's UTF-8 bytes. */
    @JvmStatic
    fun toSha1(text: String): ByteArray = MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))

    /** The bytes as lower-case hex. */
    @JvmStatic
    fun toUtf8String(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
