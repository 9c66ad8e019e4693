// Stand-in: Compose's Alignment constants under the minified name androidx.compose.ui.c_2: a is Alignment.TopStart, e Alignment.Center,
// h Alignment.BottomCenter, j Alignment.Top, l Alignment.Bottom, m Alignment.Start, n Alignment.CenterHorizontally.
package androidx.compose.ui

object c_2 {
    @JvmField
    val e: Alignment = Alignment.Center

    @JvmField
    val a: Alignment = Alignment.TopStart

    @JvmField
    val h: Alignment = Alignment.BottomCenter

    @JvmField
    val m: Alignment.Horizontal = Alignment.Start

    @JvmField
    val l: Alignment.Vertical = Alignment.Bottom

    @JvmField
    val j: Alignment.Vertical = Alignment.Top
    val n: Alignment.Horizontal = Alignment.CenterHorizontally
}
