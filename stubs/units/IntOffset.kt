// Stand-in: Compose's IntOffset under the word-package name units.IntOffset: x in the high 32 bits, y in the low 32.
package units

class IntOffset(val packedValue: Long) {
    val x: Int get() = (packedValue shr 32).toInt()
    val y: Int get() = (packedValue and 0xffffffffL).toInt()

    override fun equals(other: Any?): Boolean = other is IntOffset && other.packedValue == packedValue
    override fun hashCode(): Int = packedValue.hashCode()
}
