// Stand-in for a minified library name: kotlinx.coroutines' SafeFlow (what flow { ... } builds) under the name
// flow.c0_2: a cold flow that runs its block for each collector. The real flow builder does the work.
package kotlinx.coroutines.flow

class c0_2<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)
