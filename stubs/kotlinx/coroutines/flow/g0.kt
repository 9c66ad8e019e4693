// Stand-in for a minified library name: kotlinx.coroutines' MutableSharedFlow under the name flow.g0, the type
// the Java view models give their event flows. It adds nothing to MutableSharedFlow.
package kotlinx.coroutines.flow

interface g0<T> : MutableSharedFlow<T>
