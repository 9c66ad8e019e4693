// Stand-in for a minified library name: Compose runtime's RecomposeScopeImpl under androidx.compose.runtime.i_2.
package androidx.compose.runtime

open class i_2
