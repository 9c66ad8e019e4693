// Stand-in for a minified library name: Tink's HmacParameters.Builder under the invented name
// parameters.ParametersBuilder: first is the key size, second the tag size (bytes), third the hash, fourth the
// variant.
package parameters

import java.security.GeneralSecurityException
import macs.HmacSettings
import macs.MacVariant
import proto.HashKind

class ParametersBuilder(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null

    @Throws(GeneralSecurityException::class)
    fun buildHmacParameters(): HmacSettings {
        val keySize = first as Int? ?: throw GeneralSecurityException("key size is not set")
        val tagSize = second as Int? ?: throw GeneralSecurityException("tag size is not set")
        val hash = third as HashKind? ?: throw GeneralSecurityException("hash type is not set")
        // An unset variant throws here, whereas Tink's builder starts with the variant at
        // NO_PREFIX, so there only a variant set to null fails.
        val variant = fourth as MacVariant? ?: throw GeneralSecurityException("variant is not set")
        if (keySize < 16) {
            throw GeneralSecurityException("Invalid key size in bytes $keySize; must be at least 16 bytes")
        }
        val maxTag = when (hash) {
            HashKind.SHA1 -> 20
            HashKind.SHA224 -> 28
            HashKind.SHA256 -> 32
            HashKind.SHA384 -> 48
            HashKind.SHA512 -> 64
            else -> throw GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512")
        }
        if (tagSize < 10 || tagSize > maxTag) {
            throw GeneralSecurityException("Invalid tag size in bytes $tagSize for $hash")
        }
        return HmacSettings(keySize, tagSize, hash, variant)
    }
}
