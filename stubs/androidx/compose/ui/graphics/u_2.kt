// Stand-in for a minified library name: Compose's Color under androidx.compose.ui.graphics.u_2: a is its packed value
// (Color.value as a Long); the companion's colours as packed values: b Black (the vector icons' fill), f Transparent.
package androidx.compose.ui.graphics

class u_2(@JvmField val a: Long) {
    companion object {
        @JvmField
        val b: Long = Color.Black.value.toLong()

        @JvmField
        val f: Long = Color.Transparent.value.toLong()
    }
}
