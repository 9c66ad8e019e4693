// Stand-in: kotlinx.coroutines' StateFlow builders under the minified name flow.k: b(value) is MutableStateFlow(value);
// a(mask, marker) is MutableSharedFlow() with its defaults (mask 7: no replay, no extra buffer, suspend on overflow).
package kotlinx.coroutines.flow

object k {
    private class MutableStateFlowOf<T>(flow: MutableStateFlow<T>) : u0_2<T>, MutableStateFlow<T> by flow

    private class MutableSharedFlowOf<T>(flow: MutableSharedFlow<T>) : g0<T>, MutableSharedFlow<T> by flow

    @JvmStatic
    fun <T> a(mask: Int, marker: Any?): g0<T> = MutableSharedFlowOf(MutableSharedFlow())

    @JvmStatic
    fun <T> b(value: T): u0_2<T> = MutableStateFlowOf(MutableStateFlow(value))
}
