// Stand-in for minified library names: Tink's MAC key protobuf messages (AesCmacKey with AesCmacParams, HmacKey
// with HmacParams, HashType) and the keyset's OutputPrefixType under the invented package proto. The messages
// read the protobuf wire format of Tink's aes_cmac.proto and hmac.proto.
package proto

import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import keysetproto.WireReader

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
        /**
         * The registry is never read, which gives the same result as protobuf here because these
         * messages declare no extensions.
         */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(data: ByteString, registry: ExtensionRegistryLite?): AesCmacKeyMessage {
            var version = 0
            var keyValue = ByteString.EMPTY
            var tagSize = 0
            WireReader(data.toByteArray()).forEachField { field, reader ->
                when (field) {
                    1 -> version = reader.varint().toInt()
                    2 -> keyValue = ByteString.copyFrom(reader.bytes())
                    3 -> WireReader(reader.bytes()).forEachField { inner, innerReader ->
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
            WireReader(data.toByteArray()).forEachField { field, reader ->
                when (field) {
                    1 -> version = reader.varint().toInt()
                    2 -> WireReader(reader.bytes()).forEachField { inner, innerReader ->
                        when (inner) {
                            // A hash number outside 0 to 5 becomes UNKNOWN_HASH here, whereas
                            // Tink's generated proto3 message keeps it and reports the hash as
                            // UNRECOGNIZED.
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
