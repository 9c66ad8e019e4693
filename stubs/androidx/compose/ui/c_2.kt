// Stand-in: Compose's Alignment constants under the minified name androidx.compose.ui.c_2: e is Alignment.Center.
package androidx.compose.ui

object c_2 {
    @JvmField
    val e: Alignment = Alignment.Center
}
