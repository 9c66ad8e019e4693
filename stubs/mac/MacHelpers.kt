// Stand-in for minified library names: Tink's MAC proto-serialization helpers (the builders' default variants, the
// prefix type to variant maps, the proto hash to parameters hash map) under the invented package mac.
package mac

import java.security.GeneralSecurityException
import keysetproto.OutputPrefixKind
import macs.MacVariant
import proto.HashKind

object MacConstants {
    @JvmField
    val DEFAULT_CMAC_VARIANT = MacVariant.CMAC_NO_PREFIX

    @JvmField
    val DEFAULT_HMAC_VARIANT = MacVariant.HMAC_NO_PREFIX
}

object CmacVariants {
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun fromOutputPrefix(prefix: OutputPrefixKind): MacVariant = when (prefix) {
        OutputPrefixKind.TINK -> MacVariant.CMAC_TINK
        OutputPrefixKind.CRUNCHY -> MacVariant.CMAC_CRUNCHY
        OutputPrefixKind.LEGACY -> MacVariant.CMAC_LEGACY
        OutputPrefixKind.RAW -> MacVariant.CMAC_NO_PREFIX
        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: ${prefix.ordinal}")
    }
}

object HmacConversions {
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun toHashType(hash: HashKind): HashKind = when (hash) {
        // This stub returns every other hash unchanged as the proto kind, whereas Tink converts
        // SHA1 through SHA512 to HmacParameters' own hash types and rejects any other value.
        HashKind.UNKNOWN_HASH -> throw GeneralSecurityException("Unable to parse HashType: ${hash.ordinal}")
        else -> hash
    }

    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun toVariant(prefix: OutputPrefixKind): MacVariant = when (prefix) {
        OutputPrefixKind.TINK -> MacVariant.HMAC_TINK
        OutputPrefixKind.CRUNCHY -> MacVariant.HMAC_CRUNCHY
        OutputPrefixKind.LEGACY -> MacVariant.HMAC_LEGACY
        OutputPrefixKind.RAW -> MacVariant.HMAC_NO_PREFIX
        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: ${prefix.ordinal}")
    }
}
