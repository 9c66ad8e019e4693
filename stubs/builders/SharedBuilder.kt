// Stand-in for a minified library name: Tink's PrimitiveSet.Builder under the invented name builders.SharedBuilder:
// entries (the primitives by output prefix, null once built), the primary entry, the annotations and the class of
// the primitives. R8 merged emoji2's metadata repository into the same class: there primary is the root node.
package builders

import java.security.GeneralSecurityException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import keysetproto.KeyMessage
import keysetproto.KeyStatusKind
import keysetproto.OutputPrefixKind
import keysets.PrefixKey
import keysets.PrimitiveEntry

class SharedBuilder(primitiveClass: Class<*>?) {
    @JvmField
    var entries: Any? = ConcurrentHashMap<Any?, Any?>()

    @JvmField
    var primary: Any? = null

    @JvmField
    var annotations: Any? = null

    @JvmField
    var primitiveClass: Any? = primitiveClass

    /** Adds the primitives made from an ENABLED key under its output prefix; at most one may be primary. */
    @Throws(GeneralSecurityException::class)
    fun addEntry(fullPrimitive: Any?, primitive: Any?, key: KeyMessage, isPrimary: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val map = entries as ConcurrentHashMap<Any?, Any?>? ?: throw IllegalStateException("addPrimitive cannot be called after build")
        if (fullPrimitive == null && primitive == null) {
            throw GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set")
        }
        if (key.status() != KeyStatusKind.ENABLED) {
            throw GeneralSecurityException("only ENABLED key is allowed")
        }
        val prefix = when (key.outputPrefixType()) {
            OutputPrefixKind.TINK -> ByteBuffer.allocate(5).put(1.toByte()).putInt(key.keyId()).array()
            OutputPrefixKind.LEGACY, OutputPrefixKind.CRUNCHY -> ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId()).array()
            OutputPrefixKind.RAW -> ByteArray(0)
            else -> throw GeneralSecurityException("unknown output prefix type")
        }
        val entry = PrimitiveEntry(fullPrimitive, primitive, prefix, key.status(), key.outputPrefixType(), key.keyId(), key.keyData().typeUrl(), null)
        val mapKey = PrefixKey(prefix.copyOf())
        val list = ArrayList<Any?>()
        (map[mapKey] as List<*>?)?.let { list.addAll(it) }
        list.add(entry)
        map[mapKey] = Collections.unmodifiableList(list)
        if (isPrimary) {
            if (primary != null) throw IllegalStateException("you cannot set two primary primitives")
            primary = entry
        }
    }
}
