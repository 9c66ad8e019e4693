// Stand-in for a minified library name: Compose's SaverScope implementation under S.b_2: b the registry's check that a
// value can be saved (a(value)), null when none is set.
package S

class b_2(@JvmField val b: Verifier?) : androidx.compose.runtime.saveable.SaverScope {
    fun interface Verifier {
        fun a(value: Any): Boolean
    }

    override fun canBeSaved(value: Any): Boolean = b?.a(value) ?: true
}
