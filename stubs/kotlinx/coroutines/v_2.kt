// Stand-in: kotlinx.coroutines' CoroutineScope under the minified name v_2 (its context is a Cb.i_2 or any
// CoroutineContext).
package kotlinx.coroutines

interface v_2 : CoroutineScope
