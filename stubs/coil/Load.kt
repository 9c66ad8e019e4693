// Stand-in: Coil 2's ImageView.load extension (package coil), which the social link screen calls with a placeholder
// and transformations, handed to Coil 3's load (coil3.load) and its request builder.
package coil

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil3.load as loadImage
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.placeholder as placeholderOf
import coil3.request.transformations as transformationsOf
import coil3.transform.Transformation

/** Coil 2's request builder as that screen calls it: a placeholder and transformations. */
class ImageRequestBuilder(private val builder: ImageRequest.Builder) {
    fun placeholder(drawable: Drawable?) {
        builder.placeholderOf(drawable)
    }

    fun transformations(vararg transformations: Transformation) {
        builder.transformationsOf(*transformations)
    }
}

fun ImageView.load(data: Any?, builder: ImageRequestBuilder.() -> Unit = {}): Disposable =
    loadImage(data) { ImageRequestBuilder(this).builder() }
