// Stand-in: Compose's ImageVector.Builder under the minified name androidx.compose.ui.graphics.vector.f_2, a thin
// wrapper of the real builder: the constructor takes the compiled call's arguments (sizes in dp; the tint left to its
// default when bit 32 of [defaults] is set; the compiled icons leave the tint's blend mode to its default, SrcIn); a(builder, nodes, fill) adds a path of the
// nodes (real PathNodes or l_2's) filled with the brush; b() builds the vector.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.P_2
import androidx.compose.ui.unit.dp

class f_2(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    defaults: Int,
) {
    val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (defaults and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        BlendMode.SrcIn,
        autoMirror,
    )

    fun b(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun a(builder: f_2, nodes: List<*>, fill: P_2) {
            builder.builder.addPath(nodes.map { if (it is l_2) it.node else it as PathNode }, fill = fill.brush)
        }
    }
}
