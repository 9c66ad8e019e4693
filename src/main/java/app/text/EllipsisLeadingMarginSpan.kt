/*
 * Reserves no margin and acts only while drawing. On the layout's last line, when that line is
 * ellipsized, it translates the canvas horizontally by the sum of the two c_2 values for that
 * line. That moves the text drawn after it by that amount.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import com.facebook.appevents.cloudbridge.c_2

/**
 * Shifts the ellipsized last line of a layout by its ellipsis padding.
 */
class EllipsisLeadingMarginSpan : LeadingMarginSpan {

    /**
     * Zero, so no indent is added; the only effect is the canvas translation.
     */
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (layout == null || p == null) {
            return
        }
        // The line is found from the span's start offset; every line except the last returns
        // unchanged.
        val line = layout.getLineForOffset(start)
        if (line != layout.lineCount - 1) {
            return // Fast-path.
        }
        if (layout.getEllipsisCount(line) <= 0) {
            return
        }

        val ellipsis = c_2.q(layout, line, p)
        val shift = ellipsis + c_2.r(layout, line, p)
        // A zero shift leaves the canvas untouched.
        if (shift == 0f) {
            return
        }
        // c must be non-null here, or !! throws; the translation moves everything drawn on c
        // afterwards.
        c!!.translate(shift, 0f)
    }
}
