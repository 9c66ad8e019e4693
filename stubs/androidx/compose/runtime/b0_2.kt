// Stand-in: Compose's MutableLongState under the minified name androidx.compose.runtime.b0_2 (a type alias).
package androidx.compose.runtime

typealias b0_2 = MutableLongState
