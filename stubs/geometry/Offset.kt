// Stand-in: Compose's geometry Offset under the word-package name geometry.Offset: x and y packed as float bits in one
// Long (x in the high 32 bits, y in the low 32).
package geometry

class Offset(val packedValue: Long) {
    val x: Float get() = Float.fromBits((packedValue shr 32).toInt())
    val y: Float get() = Float.fromBits((packedValue and 0xffffffffL).toInt())

    override fun equals(other: Any?): Boolean = other is Offset && other.packedValue == packedValue
    override fun hashCode(): Int = packedValue.hashCode()
}
