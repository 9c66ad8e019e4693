package photos

import android.content.Context
import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

/**
 * The profile header's background: the user's photo blurred (scaled down and back up) and darkened, so the name
 * written over it stays readable.
 */
class PhotoUrlTransform(private val context: Context) : Transformation() {
    override val cacheKey: String = "profile_header_blur"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val small = Bitmap.createScaledBitmap(input, maxOf(1, input.width / 16), maxOf(1, input.height / 16), true)
        val blurred = Bitmap.createScaledBitmap(small, input.width, input.height, true)
        val result = blurred.copy(Bitmap.Config.ARGB_8888, true)
        android.graphics.Canvas(result).drawColor(0x66000000)
        return result
    }
}
