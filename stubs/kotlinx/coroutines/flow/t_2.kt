// Stand-in for a minified library name: kotlinx.coroutines' catch flow under the name flow.t_2. t_2(upstream, action)
// hands an upstream failure to action (which may emit or rethrow); the real catch operator does the work.
package kotlinx.coroutines.flow

class t_2(upstream: Flow<*>, action: suspend FlowCollector<Any?>.(Throwable) -> Unit) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    private val flow: Flow<Any?> = (upstream as Flow<Any?>).catch(action)

    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}
