// Stand-in for a minified library name: an immutable sequence of bytes (Tink's util.Bytes, okio's ByteString)
// under the invented name bytes.ByteSequence. Equal when the bytes are equal.
package bytes

class ByteSequence(@JvmField val data: ByteArray) {

    val size: Int
        get() = data.size

    override fun equals(other: Any?): Boolean = other is ByteSequence && data.contentEquals(other.data)

    override fun hashCode(): Int = data.contentHashCode()

    override fun toString(): String = data.joinToString("", prefix = "Bytes(", postfix = ")") { "%02x".format(it) }

    companion object {
        /** The empty sequence. */
        @JvmField
        val DEFAULT = ByteSequence(ByteArray(0))

        /** A sequence holding a copy of the bytes, so later changes to the array do not reach it. */
        @JvmStatic
        fun copyOf(bytes: ByteArray): ByteSequence = ByteSequence(bytes.copyOf())
    }
}
