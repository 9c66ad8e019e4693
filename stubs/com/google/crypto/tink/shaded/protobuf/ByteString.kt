// Stand-in for Tink's shaded protobuf ByteString (Tink is not served here): an immutable byte string, under its
// own name; m() is its minified toByteArray().
package com.google.crypto.tink.shaded.protobuf

class ByteString private constructor(private val bytes: ByteArray) {

    fun size(): Int = bytes.size

    fun isEmpty(): Boolean = bytes.isEmpty()

    fun byteAt(index: Int): Byte = bytes[index]

    /** A copy of the bytes. */
    fun toByteArray(): ByteArray = bytes.copyOf()

    /** toByteArray() under its minified name. */
    fun m(): ByteArray = toByteArray()

    override fun equals(other: Any?): Boolean = other is ByteString && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String = "ByteString(size=${bytes.size})"

    companion object {
        @JvmField
        val EMPTY = ByteString(ByteArray(0))

        @JvmStatic
        fun copyFrom(bytes: ByteArray): ByteString = copyFrom(bytes, 0, bytes.size)

        @JvmStatic
        fun copyFrom(bytes: ByteArray, offset: Int, length: Int): ByteString =
            if (length == 0) EMPTY else ByteString(bytes.copyOfRange(offset, offset + length))
    }
}
