// Stand-in: kotlinx.coroutines' ReadonlyStateFlow under the minified name flow.b0_2: the read-only view of a
// state flow (asStateFlow).
package kotlinx.coroutines.flow

class b0_2<T>(flow: StateFlow<T>) : StateFlow<T> by flow
