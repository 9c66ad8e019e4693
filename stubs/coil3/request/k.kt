// Stand-in: Coil 3's Android request helpers (coil3.request.ImageRequests_androidKt) under the minified name
// coil3.request.k: the extras keys b bitmapConfig, f allowHardware, g allowRgb565, and the builder's
// placeholder(drawable) as b(builder, drawable).
package coil3.request

import android.graphics.drawable.Drawable
import coil3.Extras

object k {
    @JvmField
    val b = Extras.Key.bitmapConfig

    @JvmField
    val f = Extras.Key.allowHardware

    @JvmField
    val g = Extras.Key.allowRgb565

    @JvmStatic
    fun b(builder: ImageRequest.Builder, drawable: Drawable?): ImageRequest.Builder = builder.placeholder(drawable)
}
