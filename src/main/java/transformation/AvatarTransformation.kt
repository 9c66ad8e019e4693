package transformation

import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.CircleCropTransformation
import coil3.transform.Transformation

/** An avatar's picture cropped to a circle (the social link screen's; not in the tree). */
class AvatarTransformation : Transformation() {
    private val circle = CircleCropTransformation()

    override val cacheKey: String = "avatar"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap = circle.transform(input, size)
}
