// Stand-in: Compose's ModifierLocalModifierNode under the minified name androidx.compose.ui.modifier.f_2: M() is the
// map of the locals it provides (f contains, p the value).
package androidx.compose.ui.modifier

interface f_2 {
    fun M(): Provided

    class Provided(private val values: Map<i_2, Any?>) {
        fun f(key: i_2): Boolean = values.containsKey(key)

        fun p(key: i_2): Any? = values[key]
    }
}
