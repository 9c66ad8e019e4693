// Stand-in: Compose's Modifier companion (the empty modifier a chain starts from) under the minified name
// androidx.compose.ui.n_2.b.
package androidx.compose.ui

object n_2 {
    @JvmField
    val b: Modifier = Modifier
}
