// Stand-in for Tink's shaded protobuf Utf8 (strict UTF-8 decoding), under its own name: processor.decodeUtf8
// rejects malformed input with InvalidProtocolBufferException.
package com.google.crypto.tink.shaded.protobuf

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction

object Utf8 {
    @JvmField
    val processor = Processor()

    class Processor {
        @Throws(InvalidProtocolBufferException::class)
        fun decodeUtf8(bytes: ByteArray, index: Int, size: Int): String {
            val decoder = Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
            return try {
                decoder.decode(ByteBuffer.wrap(bytes, index, size)).toString()
            } catch (e: CharacterCodingException) {
                throw InvalidProtocolBufferException("Protocol message had invalid UTF-8.")
            }
        }
    }
}
