// Stand-in for minified library names: Tink's keyset helpers under the invented package keysets: the binary keyset
// reader (BinaryKeysetReader), a parsed key's holder (KeysetHandle.Entry), KeysetInfo's text form, the prefix key of
// a primitive set (PrimitiveSet.Prefix), an entry of a primitive set (PrimitiveSet.Entry), the key-manager registry
// (Registry) and a primitive wrapper (PrimitiveWrapper).
package keysets

import bytes.ByteSequence
import java.io.InputStream
import java.security.GeneralSecurityException
import keysetproto.KeyStatusKind
import keysetproto.KeysetMessage
import keysetproto.OutputPrefixKind

/** Reads a keyset in binary form from the stream. */
class BinaryKeysetSource(@JvmField val stream: InputStream)

/** A key of a keyset as parsed from its serialization. */
class KeysetEntry(@JvmField val key: keys.Key?)

object KeysetInfoFormatter {
    /** KeysetInfo: the primary key's id and each key's type URL, status, id and prefix type (no key material). */
    @JvmStatic
    fun describe(keyset: KeysetMessage): CharSequence {
        val builder = StringBuilder("KeysetInfo{primaryKeyId=").append(keyset.primaryKeyId()).append(", keyInfo=[")
        keyset.keyList().forEachIndexed { index, key ->
            if (index > 0) builder.append(", ")
            builder.append("{typeUrl=").append(key.keyData().typeUrl())
                .append(", status=").append(key.status())
                .append(", keyId=").append(key.keyId())
                .append(", outputPrefixType=").append(key.outputPrefixType()).append('}')
        }
        return builder.append("]}")
    }
}

/** The output prefix of a primitive set's entries as a map key: equal when the bytes are equal. */
class PrefixKey(prefix: ByteArray?) {
    private val prefix: ByteArray = prefix ?: ByteArray(0)

    override fun equals(other: Any?): Boolean = other is PrefixKey && prefix.contentEquals(other.prefix)

    override fun hashCode(): Int = prefix.contentHashCode()

    override fun toString(): String = ByteSequence(prefix).toString()
}

/** One entry of a primitive set: the primitives made from a key and what identifies the key. */
class PrimitiveEntry(
    @JvmField val fullPrimitive: Any?,
    @JvmField val primitive: Any?,
    @JvmField val outputPrefix: ByteArray?,
    @JvmField val status: KeyStatusKind,
    @JvmField val outputPrefixType: OutputPrefixKind,
    @JvmField val keyId: Int,
    @JvmField val keyType: String,
    @JvmField val key: keys.Key?,
)

/** The registry of key managers: a primitive for a key type is made by the manager registered for it. */
object PrimitiveRegistry {
    private val managers = java.util.concurrent.ConcurrentHashMap<String, (Any?, Class<*>) -> Any?>()

    /** Registers the maker of primitives for a key type URL. */
    @JvmStatic
    fun register(typeUrl: String, maker: (Any?, Class<*>) -> Any?) {
        managers[typeUrl] = maker
    }

    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun getPrimitive(typeUrl: String, serializedKey: Any?, primitiveClass: Class<*>): Any? {
        val maker = managers[typeUrl] ?: throw GeneralSecurityException("No key manager found for key type $typeUrl")
        return maker(serializedKey, primitiveClass)
    }

    /** A primitive made from a parsed key: none is registered, as in a registry without full-primitive makers. */
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun getFullPrimitive(key: keys.Key?, primitiveClass: Class<*>): Any? =
        throw GeneralSecurityException("No full primitive maker for ${key?.javaClass?.name} as ${primitiveClass.name}")
}

/** Wraps a primitive set into the primitive the caller asked for. */
interface PrimitiveWrapper {
    fun inputPrimitiveClass(): Class<*>

    fun wrap(primitiveSet: Any?): Any?
}
