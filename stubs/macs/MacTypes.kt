// Stand-in for minified library names: Tink's MAC key parameters and keys (AesCmacParameters, HmacParameters with
// their Variant, AesCmacKey, HmacKey) under the invented package macs.
package macs

import bytes.ByteSequence

enum class MacVariant {
    CMAC_TINK, CMAC_LEGACY, CMAC_CRUNCHY, CMAC_NO_PREFIX,
    HMAC_TINK, HMAC_LEGACY, HMAC_CRUNCHY, HMAC_NO_PREFIX,
}

/** AES-CMAC parameters: key size and tag size in bytes, and the variant. */
open class AesCmacSettings(
    @JvmField val keySizeBytes: Int,
    @JvmField val tagSizeBytes: Int,
    @JvmField val variant: MacVariant,
)

/** HMAC parameters: key size and tag size in bytes, the hash, and the variant. */
open class HmacSettings(
    @JvmField val keySizeBytes: Int,
    @JvmField val tagSizeBytes: Int,
    @JvmField val hashType: Any?,
    @JvmField val variant: MacVariant,
)

/** An AES-CMAC key: its parameters and the prefix its tags start with. */
class AesCmacKeyValue(@JvmField val parameters: AesCmacSettings, @JvmField val outputPrefix: ByteSequence) : keys.Key()

/** An HMAC key: its parameters and the prefix its tags start with. */
class HmacKeyValue(@JvmField val parameters: HmacSettings, @JvmField val outputPrefix: ByteSequence) : keys.Key()
