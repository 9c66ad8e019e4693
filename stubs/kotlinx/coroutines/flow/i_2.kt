// Stand-in: kotlinx.coroutines' Flow under the minified name kotlinx.coroutines.flow.i_2, untyped as the compiled
// bodies use it (a type alias of a Flow of any values; every Flow is one).
package kotlinx.coroutines.flow

typealias i_2 = Flow<Any?>
