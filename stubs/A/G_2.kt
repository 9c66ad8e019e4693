// Stand-in: Compose's WindowInsets (A.d_2.c makes fixed ones) under the minified name A.G_2 (a type alias).
package A

typealias G_2 = androidx.compose.foundation.layout.WindowInsets
