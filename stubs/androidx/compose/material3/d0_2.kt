// Stand-in for a minified library name: a Material 3 holder under androidx.compose.material3.d0_2: a the current
// value, b the pending entries, c the recompose scope whose composition (a) s(scope, instance) invalidates.
package androidx.compose.material3

class d0_2(@JvmField var a: L1_2?) {
    @JvmField val b: MutableList<Any?> = ArrayList()
    @JvmField var c: Scope? = null

    class Scope(@JvmField val a: Composition?)

    fun interface Composition {
        fun s(scope: Scope, instance: Any?)
    }
}
