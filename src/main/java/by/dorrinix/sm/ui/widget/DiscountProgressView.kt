/*
 * Draws a segmented discount scale made of a track, a progress overlay, a rounded outline notched
 * between sections, and a percent label at the end of each section. Callers fill discounts and set
 * progress, inset and totalWidth. onDraw recomputes sectionWidths from these on every draw.
 * getProgressShape reads sectionWidths, so it depends on onDraw having filled them first.
 */
package by.dorrinix.sm.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task_respond.Discount
import kotlin.math.roundToInt

class DiscountProgressView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    val backgroundPaint = Paint()
    val bitmapBackgroundPaint = Paint()
    val progressPaint = Paint()
    val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var progress = 0
    val labelPaint = TextPaint()
    var inset : Float = 0F
    var totalWidth = 0
    /**
     * Expected in ascending qty order, since each section's range starts at the previous
     * discount's qty.
     */
    val discounts = arrayListOf<Discount>()
    val sectionWidths = arrayListOf<Float>()
    private val gapWidth = (Resources.getSystem().displayMetrics.density * 2F).roundToInt().toFloat()
    private val cornerRadius = (2F * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()
    val colors = intArrayOf(
        context.getColor(R.color.greenish_50),
        context.getColor(R.color.orange_v2),
        context.getColor(R.color.red_v2),
    )

    /**
     * Контур шкалы с засечками на границах секций
     */
    private fun getProgressShape(): Path {
        val lineWidth = (1F * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()
        val diameter = 2 * cornerRadius
        val notchHeight = (3F * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()

        val path = Path()
        val cornerCorrection = cornerRadius
        // The outline starts on the top edge just right of the left corner and runs clockwise:
        // along the top, round the top-right corner, down into a notch, then leftwards along the
        // bottom at y = diameter.
        var left = inset + cornerRadius
        var top = 0F
        path.moveTo(left, top)
        val width =  totalWidth - 2 * inset - diameter
        path.lineTo(left + width, top)

        left += width
        path.arcTo(RectF((left - cornerCorrection), top, (left + cornerCorrection), (top + diameter)), 270F, 90F, false)
        left += cornerCorrection
        top += diameter + notchHeight
        path.lineTo(left, top)
        var right = left
        left -= gapWidth
        // Each notch is a half-ellipse gapWidth wide and lineWidth deep, swept from 0 to 180
        // degrees so the pen ends on its left side.
        path.arcTo(RectF(left, (top - lineWidth), right, (top + lineWidth)), 0F, 180F, false)
        top -= notchHeight

        path.lineTo(left, top)

        // Walks the boundaries from the last section to the second. Each step moves left by the
        // section width minus the gap already used by the previous notch.
        for (i in sectionWidths.size - 1 downTo 1) {
            left -= (sectionWidths[i] - gapWidth)
            path.lineTo(left, top)
            top += notchHeight
            path.lineTo(left, top)
            right = left
            left -= gapWidth
            path.arcTo(RectF(left, (top - lineWidth), right, (top + lineWidth)), 0F, 180F, false)
            top -= notchHeight
            path.lineTo(left, top)
        }

        // The first section also gives up the diameter taken by the semicircular left cap that
        // follows.
        left -= (sectionWidths[0] - diameter - gapWidth)
        path.lineTo(left, top)
        path.arcTo(RectF((left - diameter), (top - diameter), left, top), 90F, 180F, false)

        path.close()
        return path
    }

    override fun onDraw(canvas: Canvas) {

        with(sectionWidths) {
            clear()
            // One discount takes the full width and two split 58/42. Three give 43.75% to the
            // first and split the rest evenly, and four give 35% to the first. Any other count
            // leaves sectionWidths empty; for example, three discounts on 320px give 140, 90, 90.
            val availableWidth = (totalWidth - 2 * inset)
            val weights = arrayListOf<Float>()

            when (discounts.size) {
                1 -> {
                    weights.add(availableWidth)

                }
                2 -> {
                    val firstWidth = 0.58F * availableWidth
                    weights.add(firstWidth)
                    weights.add(availableWidth - firstWidth)
                }
                3 -> {
                    val firstWidth = 0.4375F * availableWidth
                    weights.add(firstWidth)
                    val restWidth = availableWidth - firstWidth
                    weights.add(restWidth / (discounts.size - 1))
                    weights.add(restWidth / (discounts.size - 1))
                }
                4 -> {
                    val firstWidth = 0.35F * availableWidth
                    weights.add(firstWidth)
                    val restWidth = availableWidth - firstWidth
                    weights.add(restWidth / (discounts.size - 1))
                    weights.add(restWidth / (discounts.size - 1))
                    weights.add(restWidth / (discounts.size - 1))
                }
            }
            addAll(weights)
        }

        canvas.drawRect(inset, 0F, (totalWidth - inset),
            (Resources.getSystem().displayMetrics.density * 8F).roundToInt().toFloat(), backgroundPaint)

        val progressValue = progress
        var startPoint = 0F
        // startPoint adds whole widths for thresholds already reached plus a fraction of the
        // current section, while later sections add nothing. With widths 140, 90, 90, qty 5, 10,
        // 20 and progress 12, the result is 140 + 90 + 90*(2/10) = 248.
        discounts.forEachIndexed { index, discount ->
            if (index >= sectionWidths.size) return@forEachIndexed
            if (discount.qty > progressValue) {
                val startValue = if (index > 0) discounts[index - 1].qty else 0
                val range = discount.qty - startValue
                val value = progressValue - startValue

                if (value > 0) {
                    startPoint += (sectionWidths[index] * (value.toFloat() / range.toFloat()))
                }
            } else {
                startPoint += sectionWidths[index]
            }
        }
        // progressPaint covers the track from the progress point to the right end.
        canvas.drawRect(inset + startPoint, 0F, (totalWidth - inset),
            (8F * Resources.getSystem().displayMetrics.density).roundToInt().toFloat(), progressPaint)

        // The outline is drawn only when sections exist, since getProgressShape reads
        // sectionWidths[0]. It is composed on a 32dp-high offscreen bitmap, then copied to the
        // origin.
        if (sectionWidths.isNotEmpty()) {
            val bitmap = Bitmap.createBitmap((totalWidth - inset).toInt(),
                (Resources.getSystem().displayMetrics.density * 32F).roundToInt(), Bitmap.Config.ARGB_8888)
            val bitmapCanvas = Canvas(bitmap)
            bitmapCanvas.drawRect(inset, 0F, (totalWidth - inset),
                (32F * Resources.getSystem().displayMetrics.density).roundToInt().toFloat(), bitmapBackgroundPaint)
            bitmapCanvas.drawPath(getProgressShape(), shapePaint)
            canvas.drawBitmap(bitmap, 0F, 0F, Paint())
        }

        // Each label is right-aligned to the running section end, shifted left by the gap and the
        // corner radius, with its baseline at 26dp.
        var textPadding :Float = inset
        discounts.forEachIndexed { index, discount ->
            if (index >= sectionWidths.size) return@forEachIndexed
            val text = "${discount.discount}%"
            val textBounds = Rect()
            labelPaint.getTextBounds(text, 0, text.length, textBounds)
            val textWidth = textBounds.width()
            textPadding += sectionWidths[index]
            canvas.drawText(text, textPadding - textWidth - gapWidth  - cornerRadius,
                (26F * Resources.getSystem().displayMetrics.density).roundToInt().toFloat(), labelPaint)
        }

    }
}
