// Stand-in for a minified library name: Compose UI's LayoutNodeDrawScope under androidx.compose.ui.node.O_2: a.b the
// draw context, whose F() is the size (float bits, width high, height low), and the layout direction.
package androidx.compose.ui.node

import androidx.compose.ui.unit.LayoutDirection

class O_2(@JvmField val a: Scope, val layoutDirection: LayoutDirection) {
    class Scope(@JvmField val b: Context)

    class Context(private val size: Long) {
        fun F(): Long = size
    }
}
