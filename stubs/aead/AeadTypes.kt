// Stand-in for minified library names: Tink's AEAD key parameters and keys (AesEaxParameters, AesGcmParameters,
// AesGcmSivParameters with their Variant, and the keys) under the invented package aead. Parameters carry the key
// size in bytes and the variant, which says how a ciphertext is prefixed.
package aead

enum class AeadVariant {
    EAX_TINK, EAX_CRUNCHY, EAX_NO_PREFIX,
    GCM_TINK, GCM_CRUNCHY, GCM_NO_PREFIX,
    GCM_SIV_TINK, GCM_SIV_CRUNCHY, GCM_SIV_NO_PREFIX,
}

open class AesEaxSettings(@JvmField val keySizeBytes: Int, @JvmField val variant: AeadVariant)

open class AesGcmSettings(@JvmField val keySizeBytes: Int, @JvmField val variant: AeadVariant)

open class AesGcmSivSettings(@JvmField val keySizeBytes: Int, @JvmField val variant: AeadVariant)

class AesEaxKeyValue : keys.Key()

class AesGcmKeyValue : keys.Key()

class AesGcmSivKeyValue : keys.Key()
