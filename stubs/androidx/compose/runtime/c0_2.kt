// Stand-in: Compose's MutableState under the minified name androidx.compose.runtime.c0_2.
package androidx.compose.runtime

typealias c0_2<T> = MutableState<T>
