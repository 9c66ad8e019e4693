// Stand-in for minified library names: Tink's primitive-set pieces under the names MultiTypeHolder reads: the
// empty output prefix of RAW keys (KeyHandle.emptyPrefix), the prefix map key and the set's entry (keysets').
package primitives

object KeyHandle {
    @JvmField
    val emptyPrefix: ByteArray = ByteArray(0)
}

typealias PrefixKey = keysets.PrefixKey

typealias PrimitiveEntry = keysets.PrimitiveEntry
