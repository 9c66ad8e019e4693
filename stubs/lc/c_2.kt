// Stand-in for a minified library name: kotlin-reflect's FqName (a dotted qualified name) under the minified name
// lc.c_2: b() its text, d() whether it is the root (empty) name, c the root.
package lc

class c_2(private val fqName: String) {
    fun b(): String = fqName

    fun d(): Boolean = fqName.isEmpty()

    override fun equals(other: Any?): Boolean = other is c_2 && other.fqName == fqName

    override fun hashCode(): Int = fqName.hashCode()

    override fun toString(): String = fqName

    companion object {
        @JvmField
        val c = c_2("")
    }
}
