// Stand-in for a minified library name: Compose's IntOffset under u0.j_2: a the offset packed (x high 32 bits, y low 32).
package u0

class j_2(@JvmField val a: Long) {
    override fun equals(other: Any?): Boolean = other is j_2 && other.a == a
    override fun hashCode(): Int = a.hashCode()
}
