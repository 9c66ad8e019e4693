// Stand-in for minified library names: Tink's MAC key protobuf messages (AesCmacKey with AesCmacParams, HmacKey
// with HmacParams, HashType) and the keyset's OutputPrefixType under the invented package proto. The messages
// read the protobuf wire format of Tink's aes_cmac.proto and hmac.proto.
package proto

import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

typealias OutputPrefixType = keysetproto.OutputPrefixKind

enum class HashKind { UNKNOWN_HASH, SHA1, SHA384, SHA256, SHA512, SHA224 }

class AesCmacParamsMessage(@JvmField val tagSize: Int)

class HmacParamsMessage(@JvmField val hash: HashKind, @JvmField val tagSize: Int)

class AesCmacKeyMessage(
    @JvmField val version: Int,
    @JvmField val keyValue: ByteString,
    @JvmField val params: AesCmacParamsMessage,
) {
    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(data: ByteString, registry: ExtensionRegistryLite?): AesCmacKeyMessage {
            var version = 0
            var keyValue = ByteString.EMPTY
            var tagSize = 0
            Fields(data.toByteArray()).each { field, reader ->
                when (field) {
                    1 -> version = reader.varint().toInt()
                    2 -> keyValue = ByteString.copyFrom(reader.bytes())
                    3 -> Fields(reader.bytes()).each { inner, innerReader ->
                        if (inner == 1) tagSize = innerReader.varint().toInt() else innerReader.skip()
                    }
                    else -> reader.skip()
                }
            }
            return AesCmacKeyMessage(version, keyValue, AesCmacParamsMessage(tagSize))
        }
    }
}

class HmacKeyMessage(
    @JvmField val version: Int,
    @JvmField val params: HmacParamsMessage,
    @JvmField val keyValue: ByteString,
) {
    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(data: ByteString, registry: ExtensionRegistryLite?): HmacKeyMessage {
            var version = 0
            var keyValue = ByteString.EMPTY
            var hash = HashKind.UNKNOWN_HASH
            var tagSize = 0
            Fields(data.toByteArray()).each { field, reader ->
                when (field) {
                    1 -> version = reader.varint().toInt()
                    2 -> Fields(reader.bytes()).each { inner, innerReader ->
                        when (inner) {
                            1 -> hash = HashKind.values().getOrElse(innerReader.varint().toInt()) { HashKind.UNKNOWN_HASH }
                            2 -> tagSize = innerReader.varint().toInt()
                            else -> innerReader.skip()
                        }
                    }
                    3 -> keyValue = ByteString.copyFrom(reader.bytes())
                    else -> reader.skip()
                }
            }
            return HmacKeyMessage(version, HmacParamsMessage(hash, tagSize), keyValue)
        }
    }
}

/** Reads protobuf wire format: each field's number, then its value by wire type. */
internal class Fields(private val data: ByteArray) {
    private var position = 0
    private var wireType = 0

    fun each(block: (Int, Fields) -> Unit) {
        while (position < data.size) {
            val tag = varint().toInt()
            if (tag == 0) throw InvalidProtocolBufferException.invalidTag()
            wireType = tag and 7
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
        return data.copyOfRange(position, position + length).also { position += length }
    }

    fun skip() {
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
