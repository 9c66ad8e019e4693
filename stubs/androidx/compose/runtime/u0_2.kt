// Stand-in: Compose's ProvidableCompositionLocal under the minified name androidx.compose.runtime.u0_2. Compose's
// class can't be subclassed outside the runtime, so this wraps one ([local]); a(value) is `local provides value`.
package androidx.compose.runtime

open class u0_2(@JvmField val local: ProvidableCompositionLocal<Any?>) {
    fun a(value: Any?): ProvidedValue<Any?> = local provides value
}
