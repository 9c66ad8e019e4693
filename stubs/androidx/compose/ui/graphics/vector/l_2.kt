// Stand-in: Compose's path nodes (PathNode, sealed) under minified names: l_2 holds the real node, l_2.c is Close;
// v_2 RelativeHorizontalTo, w_2 RelativeLineTo, p_2 MoveTo and o_2 LineTo are in this package beside it.
package androidx.compose.ui.graphics.vector

open class l_2(val node: PathNode) {
    companion object {
        @JvmField
        val c = l_2(PathNode.Close)
    }
}

class v_2(dx: Float) : l_2(PathNode.RelativeHorizontalTo(dx))

class w_2(dx: Float, dy: Float) : l_2(PathNode.RelativeLineTo(dx, dy))

class p_2(x: Float, y: Float) : l_2(PathNode.MoveTo(x, y))

class o_2(x: Float, y: Float) : l_2(PathNode.LineTo(x, y))
