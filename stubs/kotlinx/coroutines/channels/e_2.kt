// Stand-in for a minified library name: kotlinx.coroutines' Channel of changed state sets under
// kotlinx.coroutines.channels.e_2; q is trySend.
package kotlinx.coroutines.channels

interface e_2 : Channel<Any?> {
    fun q(element: Any?): Any = trySend(element)
}
