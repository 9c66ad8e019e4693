/*
 * Rounds an image's corners in four steps. It picks an output size from the size argument, creates
 * a bitmap of that size, and fills a rounded rectangle covering the whole bitmap with the paint
 * built from the input. The four radii are fixed at construction and checked to be non-negative.
 * They are also built into the cache key, so two instances with the same radii are equal through
 * the base class.
 */
package app.image.transform

import W6.a_2
import W6.g_2
import W6.h
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.ui.common.UiHelpers
import app.utils.CommonUtils
import com.google.android.gms.internal.measurement.w1_2

class RoundedCornersTransformation(
    private val radiusTopLeft: Float,
    private val radiusTopRight: Float,
    private val radiusBottomLeft: Float,
    private val radiusBottomRight: Float,
) : BitmapTransformation() {

    /**
     * Gives the same key as passing the value four times, so both forms are treated as one
     * transformation.
     */
    constructor(radius: Float) : this(radius, radius, radius, radius)

    /**
     * With radius 8 this reads "app.image.transform.RoundedCornersTransformation-8.0,8.0,8.0,8.0".
     * Any change to a radius changes the key.
     */
    private val key: String = "${RoundedCornersTransformation::class.qualifiedName}-" +
        "$radiusTopLeft,$radiusTopRight,$radiusBottomLeft,$radiusBottomRight"

    init {
        // Any negative radius throws IllegalArgumentException at construction. Zero is allowed and
        // leaves that corner square.
        require(
            radiusTopLeft >= 0 && radiusTopRight >= 0 &&
                radiusBottomLeft >= 0 && radiusBottomRight >= 0,
        ) { "All radii must be >= 0." }
    }

    override fun cacheKey(): String = key

    override fun transform(input: Bitmap, size: h): Bitmap {
        val (width: Int, height: Int) = when (size) {
            // When size equals h.c, the input's own width and height are kept.
            h.c -> input.width to input.height
            else -> {
                val widthDimension = size.a
                val heightDimension = size.b
                // A dimension that is not a_2 is passed on as Int.MIN_VALUE.
                val widthPx = if (widthDimension is a_2) widthDimension.a else Int.MIN_VALUE
                val heightPx = if (heightDimension is a_2) heightDimension.a else Int.MIN_VALUE
                // Only when both dimensions are a_2 are their values used directly as the output
                // size. The input's aspect ratio may then change.
                if (widthDimension is a_2 && heightDimension is a_2) {
                    widthPx to heightPx
                } else {
                    // The single multiplier from computeScale with g_2.FILL is applied to both
                    // sides, so the input's aspect ratio is kept.
                    val multiplier = UiHelpers.computeScale(input.width, input.height, widthPx, heightPx, g_2.FILL)
                    CommonUtils.roundToInt(input.width * multiplier) to CommonUtils.roundToInt(input.height * multiplier)
                }
            }
        }

        val output = Bitmap.createBitmap(width, height, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = w1_2.M(input, width, height)

        // All four radii equal allows one drawRoundRect call instead of building a Path.
        val isSameRadius = radiusTopLeft == radiusTopRight &&
            radiusTopRight == radiusBottomLeft &&
            radiusBottomLeft == radiusBottomRight

        if (isSameRadius) {
            canvas.drawRoundRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                radiusTopLeft,
                radiusTopLeft,
                paint,
            )
        } else {
            // Path expects x and y pairs clockwise from top-left: top-left, top-right,
            // bottom-right, bottom-left. This order differs from the constructor's, which puts
            // bottom-left before bottom-right.
            val radii = floatArrayOf(
                radiusTopLeft,
                radiusTopLeft,
                radiusTopRight,
                radiusTopRight,
                radiusBottomRight,
                radiusBottomRight,
                radiusBottomLeft,
                radiusBottomLeft,
            )
            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val roundedRectPath = Path().apply {
                addRoundRect(rect, radii, Path.Direction.CW)
            }
            canvas.drawPath(roundedRectPath, paint)
        }

        return output
    }
}
