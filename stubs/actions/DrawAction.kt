// Stand-in: a drawing lambda of Material 3's sheet under the word-package name actions.DrawAction: kind 27 draws the
// content clipped to the captured path (first, an m_2); other kinds draw the content as it is.
package actions

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.m_2

class DrawAction(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val drawScope = scope as ContentDrawScope
        val clip = first as? m_2
        if (kind == 27 && clip != null) {
            drawScope.clipPath(clip.path) { drawScope.drawContent() }
        } else {
            drawScope.drawContent()
        }
        return Unit
    }
}
