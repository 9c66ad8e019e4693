// Stand-in for minified library names: Tink's keyset protobuf messages (Keyset, Keyset.Key, KeyData,
// EncryptedKeyset and their enums) under the invented package keysetproto. The messages read the protobuf wire
// format of Tink's tink.proto; the enums keep the proto numbers as ordinals.
package keysetproto

import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.InputStream

/**
 * An unknown number read into any of these enums becomes its UNKNOWN_ constant here, through
 * getOrElse below, whereas protobuf's generated proto3 enums give UNRECOGNIZED, a constant these
 * enums lack.
 */
enum class KeyStatusKind { UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED }

enum class OutputPrefixKind { UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY }

enum class KeyMaterialKind { UNKNOWN_KEYMATERIAL, SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE }

/** KeyData: the key's type URL, its serialized key and the kind of its material. */
class KeyDataMessage(
    private val typeUrl: String,
    private val value: ByteString,
    private val keyMaterialType: KeyMaterialKind,
) {
    fun typeUrl(): String = typeUrl

    fun value(): ByteString = value

    fun keyMaterialType(): KeyMaterialKind = keyMaterialType

    companion object {
        internal fun read(bytes: ByteArray): KeyDataMessage {
            var typeUrl = ""
            var value = ByteString.EMPTY
            var material = KeyMaterialKind.UNKNOWN_KEYMATERIAL
            WireReader(bytes).forEachField { field, reader ->
                when (field) {
                    1 -> typeUrl = String(reader.bytes(), Charsets.UTF_8)
                    2 -> value = ByteString.copyFrom(reader.bytes())
                    3 -> material = KeyMaterialKind.values().getOrElse(reader.varint().toInt()) { KeyMaterialKind.UNKNOWN_KEYMATERIAL }
                    else -> reader.skip()
                }
            }
            return KeyDataMessage(typeUrl, value, material)
        }
    }
}

/** Keyset.Key: one key of a keyset. */
class KeyMessage(
    private val keyData: KeyDataMessage?,
    private val status: KeyStatusKind,
    private val keyId: Int,
    private val outputPrefixType: OutputPrefixKind,
) {
    fun hasKeyData(): Boolean = keyData != null

    fun keyData(): KeyDataMessage = keyData ?: KeyDataMessage("", ByteString.EMPTY, KeyMaterialKind.UNKNOWN_KEYMATERIAL)

    fun status(): KeyStatusKind = status

    fun keyId(): Int = keyId

    fun outputPrefixType(): OutputPrefixKind = outputPrefixType

    companion object {
        internal fun read(bytes: ByteArray): KeyMessage {
            var keyData: KeyDataMessage? = null
            var status = KeyStatusKind.UNKNOWN_STATUS
            var keyId = 0
            var prefix = OutputPrefixKind.UNKNOWN_PREFIX
            WireReader(bytes).forEachField { field, reader ->
                when (field) {
                    // A second key_data field replaces the first here, whereas protobuf merges
                    // repeated occurrences of a singular message field.
                    1 -> keyData = KeyDataMessage.read(reader.bytes())
                    2 -> status = KeyStatusKind.values().getOrElse(reader.varint().toInt()) { KeyStatusKind.UNKNOWN_STATUS }
                    3 -> keyId = reader.varint().toInt()
                    4 -> prefix = OutputPrefixKind.values().getOrElse(reader.varint().toInt()) { OutputPrefixKind.UNKNOWN_PREFIX }
                    else -> reader.skip()
                }
            }
            return KeyMessage(keyData, status, keyId, prefix)
        }
    }
}

/** Keyset: the primary key's id and the keys. */
class KeysetMessage(private val primaryKeyId: Int, private val keys: List<KeyMessage>) {

    fun primaryKeyId(): Int = primaryKeyId

    fun keyList(): List<KeyMessage> = keys

    fun keyCount(): Int = keys.size

    fun key(index: Int): KeyMessage = keys[index]

    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(bytes: ByteArray, registry: ExtensionRegistryLite?): KeysetMessage {
            var primary = 0
            val keys = ArrayList<KeyMessage>()
            WireReader(bytes).forEachField { field, reader ->
                when (field) {
                    1 -> primary = reader.varint().toInt()
                    2 -> keys.add(KeyMessage.read(reader.bytes()))
                    else -> reader.skip()
                }
            }
            return KeysetMessage(primary, keys)
        }
    }
}

/** EncryptedKeyset: a keyset encrypted with a master key. */
class EncryptedKeysetMessage(private val encryptedKeyset: ByteString) {

    fun encryptedKeyset(): ByteString = encryptedKeyset

    companion object {
        @JvmStatic
        @Throws(java.io.IOException::class)
        fun parseFrom(stream: InputStream, registry: ExtensionRegistryLite?): EncryptedKeysetMessage {
            var encrypted = ByteString.EMPTY
            WireReader(stream.readBytes()).forEachField { field, reader ->
                when (field) {
                    // Only encrypted_keyset is kept; field 3, keyset_info, is skipped, so this
                    // stub offers no accessor for it.
                    2 -> encrypted = ByteString.copyFrom(reader.bytes())
                    else -> reader.skip()
                }
            }
            return EncryptedKeysetMessage(encrypted)
        }
    }
}

/** Reads protobuf wire format: each field's number, then its value by wire type. */
internal class WireReader(private val data: ByteArray) {
    private var position = 0
    private var wireType = 0

    fun forEachField(block: (Int, WireReader) -> Unit) {
        while (position < data.size) {
            val tag = varint().toInt()
            if (tag == 0) throw InvalidProtocolBufferException.invalidTag()
            wireType = tag and 7
            // Fields are chosen by number alone, so a known field arriving with another wire type
            // is read as if its type matched, whereas protobuf's parsers treat such a mismatched
            // tag as an unknown field.
            block(tag ushr 3, this)
        }
    }

    fun varint(): Long {
        var result = 0L
        var shift = 0
        while (shift < 64) {
            if (position >= data.size) throw InvalidProtocolBufferException.truncatedMessage()
            val b = data[position++].toInt()
            result = result or ((b and 0x7F).toLong() shl shift)
            if (b and 0x80 == 0) return result
            shift += 7
        }
        throw InvalidProtocolBufferException.malformedVarint()
    }

    fun bytes(): ByteArray {
        val length = varint().toInt()
        if (length < 0) throw InvalidProtocolBufferException.negativeSize()
        if (position + length > data.size) throw InvalidProtocolBufferException.truncatedMessage()
        val result = data.copyOfRange(position, position + length)
        position += length
        return result
    }

    fun skip() {
        // Group wire types 3 and 4 fail here, unlike protobuf, which skips groups.
        when (wireType) {
            0 -> varint()
            1 -> position += 8
            2 -> bytes()
            5 -> position += 4
            else -> throw InvalidProtocolBufferException.parseFailure()
        }
        if (position > data.size) throw InvalidProtocolBufferException.truncatedMessage()
    }
}
