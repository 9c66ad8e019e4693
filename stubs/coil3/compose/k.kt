// Stand-in: Coil's Compose image helpers (coil3.compose.ImagePainter_androidKt) under the minified name
// coil3.compose.k: d(image, context, filterQuality) is Image.asPainter; c(scope, ..., composer, changed) is the
// scope's SubcomposeAsyncImageContent with its parameters at their defaults (the scope's painter and settings).
package coil3.compose

import android.content.Context
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.painter.Painter
import coil3.Image

object k {
    @JvmStatic
    fun d(image: Image, context: Context, filterQuality: FilterQuality): Painter = image.asPainter(context, filterQuality)

    @JvmStatic
    fun c(
        scope: SubcomposeAsyncImageScope,
        modifier: androidx.compose.ui.Modifier?,
        painter: Painter?,
        contentDescription: String?,
        colorFilter: Any?,
        alpha: Float,
        clipToBounds: Boolean,
        composer: androidx.compose.runtime.m_2,
        changed: Int,
    ) {
        composables.invokeComposable(composer, 0) {
            scope.SubcomposeAsyncImageContent(modifier = modifier ?: androidx.compose.ui.Modifier)
        }
    }
}
