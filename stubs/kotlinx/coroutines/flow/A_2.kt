// Stand-in for a minified library name: kotlinx.coroutines' onEach flow under the name flow.A_2. A_2(upstream, action, _)
// runs action on each value of upstream, then emits the value; action is a suspend (T) -> Unit or a plain (T) -> Unit.
// The real onEach does the work.
package kotlinx.coroutines.flow

class A_2(upstream: Flow<*>, private val action: Any, @Suppress("UNUSED_PARAMETER") kind: Int) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    private val flow: Flow<Any?> = (upstream as Flow<Any?>).onEach { value ->
        if (action is Function1<*, *>) (action as (Any?) -> Any?)(value) else (action as suspend (Any?) -> Any?)(value)
    }

    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}
