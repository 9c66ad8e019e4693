/*
 * Character span that styles the text paint from a DrawStyle: FillStyle switches it to fill, and
 * StrokeStyle switches it to stroke with its width, miter, join and cap. As an UpdateAppearance
 * span, it changes only drawing, not layout.
 */
package app.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawing.DrawStyle
import drawing.FillStyle
import drawing.StrokeStyle

class StrokeStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(textPaint: TextPaint?) {
        if (textPaint == null) return
        
        when (style) {
            FillStyle -> textPaint.style = Paint.Style.FILL
            is StrokeStyle -> {
                textPaint.style = Paint.Style.STROKE
                textPaint.strokeWidth = style.width
                textPaint.strokeMiter = style.miter
                // Join and cap codes 0, 1 and 2 map in the order listed, and any other code falls
                // back to MITER or BUTT.
                textPaint.strokeJoin = when (style.join) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                textPaint.strokeCap = when (style.cap) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clears any path effect left on the paint.
                textPaint.pathEffect = null
            }
        }
    }
}
