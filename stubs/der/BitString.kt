// Stand-in for a minified library name: okhttp-tls's BitString (DER bit string: bytes and the unused bits of the last
// one) under the invented name der.BitString.
package der

data class BitString(@JvmField val byteString: okio.ByteString, @JvmField val unusedBitsCount: Int)
