/*
 * Reserves space for an inline element without drawing anything. getSize is where all state is
 * set: it records the paint's font metrics, sets width and height (both ceil(0f), so 0), and
 * copies the metrics into fm, pushing ascent up so the line is at least height tall. getHeight
 * throws until getSize has run, and fontMetrics likewise throws on access before then because it
 * is lateinit.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import textinternal.Preconditions

/**
 * Allows adding an invisible placeholder in the text to reserve space for an inline element.
 */
class PlaceholderSpan : ReplacementSpan() {

    /**
     * Set by getSize; getHeight checks it before returning the height.
     */
    private var laidOut = false

    /**
     * Assigned only in getSize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fontMetrics: FontMetricsInt
        private set

    /** Width of the item. */
    private var width = 0

    /** Height of the item. */
    private var height = 0

    /** Returns the height of this [PlaceholderSpan]. */
    fun getHeight(): Int {
        if (!laidOut) {
            Preconditions.throwIllegalState("PlaceholderSpan is not laid out yet.")
        }
        return height
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: FontMetricsInt?): Int {
        laidOut = true
        paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Rejects non-positive line heights; for example, ascent -10 with descent 3 passes, while
        // ascent 0 with descent 0 throws.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            Preconditions.throwIllegalArgument("Invalid fontMetrics: line height can not be negative.")
        }
        width = ceil(0f).toInt()
        height = ceil(0f).toInt()
        // fm is null when the caller only measures width, so only the width result matters then.
        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading
            // Ascent is negative upward, so it is raised to -height when shorter. For example,
            // height 20 with ascent -15 becomes -20; with height 0 only a positive ascent changes.
            if (fm.ascent > -getHeight()) {
                fm.ascent = -getHeight()
            }
            // top and bottom are widened so they still enclose the adjusted ascent and descent.
            fm.top = min(fontMetrics.top, fm.ascent)
            fm.bottom = max(fontMetrics.bottom, fm.descent)
        }
        if (!laidOut) {
            Preconditions.throwIllegalState("PlaceholderSpan is not laid out yet.")
        }
        // The returned width is the horizontal space the placeholder takes in the line.
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // Placeholders don't paint any text or background.
    }
}
