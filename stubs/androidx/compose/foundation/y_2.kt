// Stand-in: Compose's background modifier under the minified name androidx.compose.foundation.y_2: d(modifier,
// color, shape) paints the packed Color value behind the content in the shape; l(composer) rememberScrollState(),
// n(modifier, state) Modifier.verticalScroll(state); b(painter, description, modifier, alignment, contentScale,
// alpha, composer, changed, defaults) is Image (a null alignment or defaults bit 32 take the default).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.Shape

object y_2 {
    @JvmStatic
    fun d(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    fun l(composer: androidx.compose.runtime.m_2): ScrollState = composables.ScrollCalls.rememberScroll(composer)

    @JvmStatic
    fun n(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    @JvmStatic
    fun b(
        painter: androidx.compose.ui.graphics.painter.Painter,
        contentDescription: String?,
        modifier: Modifier,
        alignment: androidx.compose.ui.Alignment?,
        contentScale: androidx.compose.ui.layout.ContentScale,
        alpha: Float,
        composer: androidx.compose.runtime.m_2,
        changed: Int,
        defaults: Int,
    ) {
        composables.invokeComposable(composer, 0) {
            Image(
                painter,
                contentDescription,
                modifier,
                alignment ?: androidx.compose.ui.Alignment.Center,
                contentScale,
                if (defaults and 32 != 0) DefaultAlpha else alpha,
            )
        }
    }
}
