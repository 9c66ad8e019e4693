/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view, rebuilding the
 * clip path on each size change and applying it before the image draws.
 */
package by.dorrinix.core.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView

class RoundRectCornerImageView(context: Context, attributeSet: AttributeSet?) :
    AppCompatImageView(context, attributeSet) {

    private var clipPath: Path? = null
    /**
     * Two density-independent pixels in pixels, e.g. 4.0 px at density 2.0.
     */
    private val cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 2.0f, resources.displayMetrics
    )

    override fun onDraw(canvas: Canvas) {
        // Before the first size change the path is null, so drawing stays unclipped.
        clipPath?.let { canvas.clipPath(it) }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        clipPath = Path()
        val rectF = RectF(0.0f, 0.0f, w.toFloat(), h.toFloat())
        val path = clipPath
        path?.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
    }
}
