// Stand-in: kotlinx.coroutines' StateFlow builders under the minified name flow.k: b(value) is MutableStateFlow(value).
package kotlinx.coroutines.flow

object k {
    private class MutableStateFlowOf<T>(flow: MutableStateFlow<T>) : u0_2<T>, MutableStateFlow<T> by flow

    @JvmStatic
    fun <T> b(value: T): u0_2<T> = MutableStateFlowOf(MutableStateFlow(value))
}
