package avatar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A user's avatar until the picture loads (the social link screen's; not in the tree): a circle in a colour the
 * user's [id] picks, with the [letter] of the name.
 */
class AvatarPlaceholderDrawable(id: Long, private val letter: Char) : Drawable() {
    private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = COLORS[(id % COLORS.size).toInt().let { if (it < 0) -it else it }] }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER }

    override fun draw(canvas: Canvas) {
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circle)
        text.textSize = radius
        canvas.drawText(letter.uppercase(), bounds.exactCenterX(), bounds.exactCenterY() + radius / 3, text)
    }

    override fun setAlpha(alpha: Int) {
        circle.alpha = alpha
        text.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circle.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    private companion object {
        val COLORS = intArrayOf(0xFF1565C0.toInt(), 0xFF2E7D32.toInt(), 0xFFEF6C00.toInt(), 0xFF6A1B9A.toInt())
    }
}
