// Stand-in: Compose's PathBuilder under the minified name androidx.compose.ui.graphics.vector.h: [a] is the node list
// (the compiled icons also add nodes to it directly); i moveTo, g lineTo, h lineToRelative, l horizontalLineToRelative,
// e curveTo, f curveToRelative, j reflectiveCurveTo, d close.
package androidx.compose.ui.graphics.vector

class h {
    @JvmField
    val a = ArrayList<Any?>()

    fun i(x: Float, y: Float) { a.add(PathNode.MoveTo(x, y)) }

    fun g(x: Float, y: Float) { a.add(PathNode.LineTo(x, y)) }

    fun h(dx: Float, dy: Float) { a.add(PathNode.RelativeLineTo(dx, dy)) }

    fun l(dx: Float) { a.add(PathNode.RelativeHorizontalTo(dx)) }

    fun e(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { a.add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3)) }

    fun f(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        a.add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
    }

    fun j(x1: Float, y1: Float, x2: Float, y2: Float) { a.add(PathNode.ReflectiveCurveTo(x1, y1, x2, y2)) }

    fun d() { a.add(PathNode.Close) }
}
