// Stand-in for a minified library name: kotlinx.coroutines' Channel under kotlinx.coroutines.channels.i_2; q is
// trySend.
package kotlinx.coroutines.channels

interface i_2<E> : Channel<E> {
    fun q(element: E): Any = trySend(element)
}
