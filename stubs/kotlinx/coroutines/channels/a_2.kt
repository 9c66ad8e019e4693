// Stand-in: kotlinx.coroutines' BufferOverflow (SUSPEND, DROP_OLDEST, DROP_LATEST) under the minified name
// kotlinx.coroutines.channels.a_2 (the same enum).
package kotlinx.coroutines.channels

typealias a_2 = BufferOverflow
