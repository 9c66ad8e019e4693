/*
 * Draws a star-rating breakdown: five rows of stars from five down to one, a column of counts, and
 * five colored bars whose lengths follow the counts. setStars fills values and rebuilds barRects,
 * then invalidates. onDraw places everything with relative canvas translations, so each translate
 * depends on where the steps before it left the canvas.
 */
package by.dorrinix.sm.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import by.dorrinix.sm.core.backend.entity.services.profile.Stars

import styleable.TaskFilterMapper

import java.util.Collections

class RatingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Counts are stored from five stars down to one, so index 0 is the five-star row. The list is
     * empty until setStars, and then no labels are drawn.
     */
    val values = arrayListOf<Int>()
    val barPaints = arrayListOf<Paint>()
    /**
     * One rect per row. Each starts at barWidth by barHeight and is replaced in setStars.
     */
    val barRects = arrayListOf<RectF>()

    /**
     * Sizes are converted from dp or sp to whole pixels once, at construction.
     */
    val topOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.5.toFloat(), resources.displayMetrics).toInt()
    var starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.toFloat(), resources.displayMetrics).toInt()
    val starGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.toFloat(), resources.displayMetrics).toInt()
    var textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8.toFloat(), resources.displayMetrics).toInt()
    val labelOffsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.toFloat(), resources.displayMetrics).toInt()
    val labelSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.toFloat(), resources.displayMetrics).toInt()
    var barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9.toFloat(), resources.displayMetrics).toInt()
    /**
     * This is kept as a float because it is divided to get the bar lengths.
     */
    var maxBarLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.toFloat(), resources.displayMetrics)
    val labelOffsetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.toFloat(), resources.displayMetrics).toInt()
    var barWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.toFloat(), resources.displayMetrics).toInt()

    var fillColor = Color.parseColor("#89000000")
    var textColor = Color.parseColor("#60000000")

    val starPaint = Paint()
    var starPath: Path = Path()
    val textPaint = Paint()

    init {
        val barColors = arrayListOf<Int>()
        for (i in 0..4) {
            barColors.add(Color.parseColor("#8bc04b"))
            barColors.add(Color.parseColor("#ccd83d"))
            barColors.add(Color.parseColor("#f4e03d"))
            barColors.add(Color.parseColor("#f9b034"))
            barColors.add(Color.parseColor("#f9895c"))
        }

        if (attrs != null) {
            // Attribute indexes 0 to 6 set barHeight, barWidth, starSize, textSize, maxBarLength,
            // fillColor and textColor.
            val a = context.obtainStyledAttributes(attrs, TaskFilterMapper.MAP_ENTITY, 0, 0)
            try {
                textSize = a.getDimensionPixelSize(3, textSize)
                starSize = a.getDimensionPixelSize(2, starSize)
                barHeight = a.getDimensionPixelSize(0, barHeight)
                maxBarLength = a.getDimension(4, maxBarLength)
                barWidth = a.getDimensionPixelSize(1, barWidth)
                fillColor = a.getColor(5, fillColor)
                textColor = a.getColor(6, textColor)
            } finally {
                a.recycle()
            }
        }

        with(starPaint) {
            color = fillColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        // The path is built after starSize is final. Its points are scaled by starSize and do not
        // follow later changes to it.
        starPath = Path()
        starPath.moveTo(0.toFloat(), 0.38.toFloat() * starSize)
        starPath.lineTo(1.toFloat() * starSize, 0.38.toFloat() * starSize)
        starPath.lineTo(.18.toFloat() * starSize, 1.toFloat() * starSize)
        starPath.lineTo(.50.toFloat() * starSize, 0.toFloat())
        starPath.lineTo(.82.toFloat() * starSize, 1.toFloat() * starSize)
        starPath.lineTo(0.toFloat(), 0.38.toFloat() * starSize)
        starPath.close()

        with(textPaint) {
            color = textColor
            textSize = this@RatingView.textSize.toFloat()
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        // Only the first five colors are used, one per row, in the order they were added.
        for (i in 0..4) {
            val paint = Paint()
            paint.color = barColors[i]
            paint.isAntiAlias = false
            paint.style = Paint.Style.FILL
            barPaints.add(paint)
        }

        for (i in 0..4) {
            barRects.add(RectF(0.toFloat(), 0.toFloat(), 1.toFloat() * barWidth, 1.toFloat() * barHeight))
        }
    }

    fun drawStars(canvas: Canvas, count: Int) {
        // Each star moves the canvas right by starSize + starGap, so the canvas ends just past the
        // last star.
        for (j in 0 until count) {
            canvas.drawPath(starPath, starPaint)
            canvas.translate((starSize + starGap).toFloat(), 0f)
        }
    }

    fun shiftRowBack(canvas: Canvas, index: Int) {
        // Example: starSize 7 and starGap 1. After five stars x is 40, and moving back 4 × 8
        // leaves x at 8. Each shorter row therefore starts one star further right, and all rows
        // end at the same right edge, one row pitch lower.
        canvas.translate(-(index * starGap + index * starSize).toFloat(), (starGap * 2 + starSize).toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        canvas.translate(0.toFloat(), topOffset.toFloat())
        drawStars(canvas, 5)
        shiftRowBack(canvas, 4)
        drawStars(canvas, 4)
        shiftRowBack(canvas, 3)
        drawStars(canvas, 3)
        shiftRowBack(canvas, 2)
        drawStars(canvas, 2)
        shiftRowBack(canvas, 1)
        drawStars(canvas, 1)

        // After the one-star row the canvas sits at the right edge of the star block. This moves
        // it up to the baseline of the first label, offset by labelOffsetX.
        canvas.translate(labelOffsetX.toFloat(), (-(starGap * 6 + 3 * starSize)).toFloat() - topOffset / 2f)

        var labelListWidth = 0.toFloat()
        val labelValuesCount = values.size
        for (k in 0..4) {
            // Missing or zero counts are not drawn, but the loop still advances, so each label
            // stays on its row.
            if (k < labelValuesCount && values[k] != 0) {
                val label = values[k].toString()
                var labelLength = textPaint.measureText(label)
                // The widest label is tracked so that every bar starts to the right of all labels.
                if (labelLength > labelListWidth) {
                    labelListWidth = labelLength
                }
                canvas.drawText(label, 0.0f, 0.0f, textPaint)
            }

            // There are four steps between five labels. The translate below goes up five pitches,
            // which is one row above the first label's baseline.
            if (k != 4) {
                canvas.translate(0.0f, (starGap * 2 + starSize).toFloat())
            }
        }

        canvas.translate(labelListWidth + labelSpacing,
                (-(starGap * 10 + 5 * starSize) + labelOffsetY).toFloat())

        // The bars are stacked at barHeight pitch, not at the star row pitch.
        for (k in 0..4) {
            canvas.drawRect(barRects[k], barPaints[k])
            canvas.translate(0.0f, barHeight.toFloat())
        }

        super.onDraw(canvas)
    }

    fun setStars(stars: Stars?) {
        // A null leaves the previous values and bars in place.
        if (stars == null) return
        values.clear()
        values.add(stars.five)
        values.add(stars.four)
        values.add(stars.three)
        values.add(stars.two)
        values.add(stars.one)
        // The list always holds five values here, so max has a value to return.
        val max = Collections.max(values)

        // avoids division by zero
        max!!.let {
            // Example: maxBarLength 100 px and counts 10 and 5 give a multiplier of 10, so the
            // bars are 100 px and 50 px long. If every count is zero, no bar uses it.
            val multiplier = if (it == 0) 0f else maxBarLength / it.toFloat()
            for (k in 0 until maxOf(values.size, barRects.size)) {
                // Rows with a zero count go back to the starting width barWidth.
                if (values[k] != 0) {
                    barRects[k] = RectF(0.toFloat(), 0.toFloat(), values[k] * multiplier, barHeight.toFloat())
                } else {
                    barRects[k] = RectF(0.toFloat(), 0.toFloat(), 1.toFloat() * barWidth, 1.toFloat() * barHeight)
                }
            }
        }
        // A view bound again keeps its old drawing until it is invalidated.
        invalidate()
    }
}
