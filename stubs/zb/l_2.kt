// Stand-in: Kotlin's ArrayDeque under the minified name zb.l_2 (a type alias); l() is its firstOrNull.
package zb

typealias l_2<E> = kotlin.collections.ArrayDeque<E>

fun <E> ArrayDeque<E>.l(): E? = firstOrNull()
