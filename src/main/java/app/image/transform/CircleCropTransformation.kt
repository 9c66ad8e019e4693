/*
 * Crops an image to a circle: the output is a square whose side is the input's shorter edge, and
 * the size argument is not used. The key is only the class name, so all instances compare equal.
 */
package app.image.transform

import W6.h
import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.gms.internal.measurement.w1_2
import kotlin.math.min

class CircleCropTransformation : BitmapTransformation() {

    private val key = CircleCropTransformation::class.qualifiedName.toString()

    override fun cacheKey(): String = key

    override fun transform(input: Bitmap, size: h): Bitmap {
        val minEdge: Int = min(input.width, input.height)

        // Draw a circle.
        val output = Bitmap.createBitmap(minEdge, minEdge, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = w1_2.M(input, minEdge, minEdge)
        // For a 300×200 input, minEdge is 200, so the circle is centred at (100, 100) with radius
        // 100 and touches all four sides.
        canvas.drawCircle(minEdge / 2f, minEdge / 2f, minEdge / 2f, paint)
        return output
    }
}
