package app.controls

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * The extended button's size (its XML `style` attribute): the height of the expanded button and the side of the
 * collapsed square, in dp, read as pixels of the screen's density.
 */
enum class FabStyle(private val heightDp: Int, private val collapsedSizeDp: Int) {
    NORMAL(48, 48);

    fun heightPx(): Int = (heightDp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun collapsedSizePx(): Int = (collapsedSizeDp * Resources.getSystem().displayMetrics.density).roundToInt()
}
