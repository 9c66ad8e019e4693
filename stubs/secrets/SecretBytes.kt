// Stand-in for a minified library name: Tink's SecretBytes (key material) under the invented name
// secrets.SecretBytes; wrap keeps a copy of the bytes.
package secrets

import bytes.ByteSequence

object SecretBytes {
    @JvmStatic
    fun wrap(bytes: ByteArray): ByteSequence = ByteSequence.copyOf(bytes)
}
