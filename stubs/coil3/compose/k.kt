// Stand-in: Coil's Compose image helpers (coil3.compose.ImagePainter_androidKt) under the minified name
// coil3.compose.k: d(image, context, filterQuality) is Image.asPainter.
package coil3.compose

import android.content.Context
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.painter.Painter
import coil3.Image

object k {
    @JvmStatic
    fun d(image: Image, context: Context, filterQuality: FilterQuality): Painter = image.asPainter(context, filterQuality)
}
