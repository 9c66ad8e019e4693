// Stand-in: Compose's ShaderBrush under the minified name androidx.compose.ui.graphics.r_2: a ShaderBrush that keeps
// the shader it made last (c), which the text paint's shader state reads.
package androidx.compose.ui.graphics

import android.graphics.Shader

abstract class r_2 : ShaderBrush() {
    @JvmField
    var c: Shader? = null
}
