// Stand-in for minified library names: Tink's key serialization (ProtoKeySerialization), its parser registry
// (MutableSerializationRegistry with KeyParser functions) and the primitive-wrapper registry
// (MutablePrimitiveRegistry) under the invented package serialization.
package serialization

import com.google.crypto.tink.shaded.protobuf.ByteString
import java.security.GeneralSecurityException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import keysetproto.KeyMaterialKind
import keysetproto.OutputPrefixKind

/** A key in its serialized form: type URL, serialized key, material kind, prefix type and the id it requires. */
class ProtoKeyData private constructor(
    @JvmField val typeUrl: String,
    @JvmField val serializedKey: ByteString,
    @JvmField val keyMaterialType: KeyMaterialKind,
    @JvmField val prefixType: OutputPrefixKind,
    @JvmField val keyId: Int?,
) {
    companion object {
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun create(
            typeUrl: String,
            value: ByteString,
            keyMaterialType: KeyMaterialKind,
            prefixType: OutputPrefixKind,
            idRequirement: Int?,
        ): ProtoKeyData {
            if (prefixType == OutputPrefixKind.RAW && idRequirement != null) {
                throw GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.")
            }
            if (prefixType != OutputPrefixKind.RAW && idRequirement == null) {
                throw GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.")
            }
            return ProtoKeyData(typeUrl, value, keyMaterialType, prefixType, idRequirement)
        }
    }
}

typealias KeySerialization = ProtoKeyData

/** Turns a serialized key into a key. */
interface KeyParsingFunction {
    @Throws(GeneralSecurityException::class)
    fun parseKey(keyData: KeySerialization): keys.Key
}

/** The key parsers by type URL. */
class KeyParserRegistry {
    private val parsers = ConcurrentHashMap<String, KeyParsingFunction>()

    fun register(typeUrl: String, parser: KeyParsingFunction) {
        parsers[typeUrl] = parser
    }

    @Throws(GeneralSecurityException::class)
    fun parseKey(serialization: ProtoKeyData): keys.Key {
        val parser = parsers[serialization.typeUrl]
            ?: throw GeneralSecurityException("No key parser for type ${serialization.typeUrl}")
        return parser.parseKey(serialization)
    }

    companion object {
        @JvmField
        val instance = KeyParserRegistry()

        @JvmField
        val global = instance
    }
}

/** The primitive wrappers by the class of the primitive they make. */
class PrimitiveWrapperTable {
    @JvmField
    val wrappers: HashMap<Any?, Any?> = HashMap()
}

class PrimitiveClassRegistry {
    @JvmField
    val registryRef: AtomicReference<PrimitiveWrapperTable> = AtomicReference(PrimitiveWrapperTable())

    /** The class of the primitives the wrapper for this class takes. */
    @Throws(GeneralSecurityException::class)
    fun inputPrimitiveClass(wrappedClass: Class<*>): Class<*> {
        val wrapper = registryRef.get().wrappers[wrappedClass] as keysets.PrimitiveWrapper?
            ?: throw GeneralSecurityException("No input primitive class for $wrappedClass available")
        return wrapper.inputPrimitiveClass()
    }

    companion object {
        @JvmField
        val instance = PrimitiveClassRegistry()
    }
}
