// Stand-in for a minified library name: Kotlin's Uuid (128 bits as two longs, printed in the 8-4-4-4-12 form) and the
// shared SecureRandom under the invented package uuid.
package uuid

import java.security.SecureRandom

class Uuid(@JvmField val mostSignificantBits: Long, @JvmField val leastSignificantBits: Long) {
    override fun toString(): String = java.util.UUID(mostSignificantBits, leastSignificantBits).toString()

    override fun equals(other: Any?): Boolean =
        other is Uuid && other.mostSignificantBits == mostSignificantBits && other.leastSignificantBits == leastSignificantBits

    override fun hashCode(): Int = (mostSignificantBits xor leastSignificantBits).hashCode()

    companion object {
        @JvmField
        val NIL = Uuid(0L, 0L)
    }
}

object SecureRandomHolder {
    @JvmField
    val random = SecureRandom()
}
