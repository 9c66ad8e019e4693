// Stand-in: kotlinx.coroutines' MutableStateFlow under the minified name flow.u0_2; k.b(value) makes one over a
// real MutableStateFlow.
package kotlinx.coroutines.flow

interface u0_2<T> : MutableStateFlow<T>
