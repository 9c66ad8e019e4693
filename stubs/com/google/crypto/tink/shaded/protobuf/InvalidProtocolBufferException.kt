// Stand-in for Tink's shaded protobuf InvalidProtocolBufferException (Tink is not served here): the parse errors
// of a protobuf message, under its own name.
package com.google.crypto.tink.shaded.protobuf

import java.io.IOException

open class InvalidProtocolBufferException(message: String?) : IOException(message) {
    companion object {
        @JvmStatic
        fun truncatedMessage() = InvalidProtocolBufferException(
            "While parsing a protocol message, the input ended unexpectedly in the middle of a field."
        )

        @JvmStatic
        fun negativeSize() = InvalidProtocolBufferException("CodedInputStream encountered an embedded string or message which claimed to have negative size.")

        @JvmStatic
        fun invalidTag() = InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).")

        @JvmStatic
        fun parseFailure() = InvalidProtocolBufferException("Failed to parse the message.")

        @JvmStatic
        fun malformedVarint() = InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.")
    }
}
