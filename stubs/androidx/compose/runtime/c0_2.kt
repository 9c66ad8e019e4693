// Stand-in for a minified library name: Compose's MutableState under androidx.compose.runtime.c0_2 (a type alias, so
// the real state objects that mutableStateOf returns are c0_2 values).
package androidx.compose.runtime

typealias c0_2<T> = MutableState<T>
