// Stand-in: Compose's ContentScale constants under the minified name androidx.compose.ui.layout.j_2: a is
// ContentScale.Fit (Image's default).
package androidx.compose.ui.layout

object j_2 {
    @JvmField
    val a: ContentScale = ContentScale.Fit
}
