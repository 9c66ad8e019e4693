/*
 * Draws a round avatar: a filled circle in one of five colors picked from the id, with a white
 * upper-cased letter centered on it. The text size follows the bounds through onBoundsChange.
 * Alpha and color filter go to both paints, so the circle and the letter always change together.
 */
package app.avatar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class LetterAvatarDrawable(id: Long, letter: Char) : Drawable() {

    var letter: Char = Character.toUpperCase(letter)
    val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        // At construction the Drawable's bounds are still empty, so this size is 0 until
        // onBoundsChange sets it to 60% of the real height.
        textSize = bounds.height() * 0.6f
    }
    val textColorId = pickColor(id).colorId

    val circlePaint: Paint = Paint().apply {
        color = pickColor(id).colorId
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    companion object {
        @JvmStatic
        fun pickColor(id: Long): AvatarColor {
            // Spreads ids over 1..5: id 7 gives 7 % 5 + 1 = 3, which is RED. For a negative id the
            // remainder is zero or below (id -1 gives 0), so it falls to the else branch, GRAY.
            val avatarColor = (id % 5 + 1)
            return when (avatarColor) {
                1L -> AvatarColor.GRAY
                2L -> AvatarColor.BLUE
                3L -> AvatarColor.RED
                4L -> AvatarColor.GREEN
                5L -> AvatarColor.YELLOW
                else -> AvatarColor.GRAY
            }
        }
    }

    override fun draw(canvas: Canvas) {

        canvas.drawCircle(
            bounds.centerX().toFloat(),
            bounds.centerY().toFloat(),
            (bounds.width() / 2).toFloat(),
            circlePaint
        )

        // Moving left by half the measured glyph width centers the letter horizontally. ascent is
        // negative, so the baseline sits 0.4·|ascent| below center: an ascent of -40 puts it 16 px
        // lower.
        val xPos: Float = bounds.centerX() - (textPaint.measureText(letter.toString()) * 0.5f)
        val yPos: Float =
            bounds.centerY() + ((textPaint.fontMetrics.ascent * -0.4f))

        canvas.drawText(letter.toString(), xPos, yPos, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        circlePaint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        textPaint.colorFilter = filter
        circlePaint.colorFilter = filter
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // A bounds 100 px tall gives a 60 px letter.
        textPaint.textSize = this.bounds.height() * 0.6f
    }

}
