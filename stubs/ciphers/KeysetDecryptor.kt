// Stand-in for a minified library name: Tink's Aead (the master key that decrypts an encrypted keyset) under the
// invented name ciphers.KeysetDecryptor.
package ciphers

interface KeysetDecryptor {
    @Throws(java.security.GeneralSecurityException::class)
    fun decrypt(ciphertext: ByteArray, associatedData: ByteArray): ByteArray
}
