// Stand-in: Compose's TextRange (a value class there) under the word name textmodel.SelectionRange: a text range
// packed into one Long (start in the high 32 bits, end in the low 32, see SelectionRanges.pack); the companion reads
// packed values: describe, isCollapsed, min, max.
package textmodel

class SelectionRange(@JvmField val packedValue: Long) {
    override fun equals(other: Any?): Boolean = other is SelectionRange && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = describe(packedValue)

    companion object {
        @JvmStatic
        fun start(packed: Long): Int = (packed shr 32).toInt()

        @JvmStatic
        fun end(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()

        @JvmStatic
        fun describe(packed: Long): String = "TextRange(" + start(packed) + ", " + end(packed) + ")"

        @JvmStatic
        fun isCollapsed(packed: Long): Boolean = start(packed) == end(packed)

        @JvmStatic
        fun min(packed: Long): Int = minOf(start(packed), end(packed))

        @JvmStatic
        fun max(packed: Long): Int = maxOf(start(packed), end(packed))
    }
}
