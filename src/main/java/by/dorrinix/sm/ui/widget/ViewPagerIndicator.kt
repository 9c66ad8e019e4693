/*
 * A dot page indicator. setViewPager registers the view as a page-change listener and creates one
 * dot per adapter page, plus a selected dot. Scroll callbacks store the page and offset and
 * request layout. onLayout centers the dots and places the selected dot between two of them, and
 * onDraw paints all dots with the selected one on top. onDraw needs selectedDot, which only
 * setViewPager with an adapter or edit mode creates.
 */
package by.dorrinix.sm.ui.widget

import Q1.e_2

import app.controls.ShapeOffsets

import styleable.TaskFilterMapper

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt

class ViewPagerIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs), e_2 {

    /**
     * Radius and spacing are pixel sizes from the attributes and default to 0.
     */
    var dotRadius = 0f
    var dotSpacing = 0f
    var dotColor = 0x00
    var selectedDotColor = 0x00
    var selectedDot: ShapeOffsets? = null

    var dots: MutableList<ShapeOffsets> = mutableListOf()
    var currentPage: Int = 0
    /**
     * The fraction of the swipe toward the next page, as given by the pager.
     */
    var positionOffset: Float = 0f

    init {
        val a = context.theme.obtainStyledAttributes(attrs, TaskFilterMapper.MAP_ERROR_ENTITY, 0, 0)
        try {
            dotRadius = a.getDimensionPixelSize(3, 0).toFloat()
            dotSpacing = a.getDimensionPixelSize(2, 0).toFloat()
            dotColor = a.getColor(0, 0)
            selectedDotColor = a.getColor(1, 0)
        } finally {
            a.recycle()
        }
        if (isInEditMode) {
            // The layout editor preview shows COUNT placeholder dots.
            dots = mutableListOf()
            repeat(COUNT) {
                dots.add(ShapeOffsets(createDot(dotColor)))
            }
            selectedDot = ShapeOffsets(createDot(selectedDotColor))
        }
    }

    override fun a(position: Int) {}
    override fun b(state: Int) {}

    override fun c(position: Int, positionOffset: Float) {
        this.currentPage = position
        this.positionOffset = positionOffset
        // Positions are computed in onLayout, so layout is requested as well as a redraw.
        requestLayout()
        invalidate()
    }

    fun createDot(color: Int): ShapeDrawable {
        val oval = OvalShape()
        // The oval fills a diameter-sized box at the origin, and onDraw translates the canvas to
        // each dot's offsets.
        oval.resize(dotRadius * 2f, dotRadius * 2f)
        val dot = ShapeDrawable(oval)
        dot.paint.isAntiAlias = true
        dot.paint.color = color
        return dot
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An offscreen layer is saved, and its count is used to restore the canvas afterwards.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        for (dot in dots) {
            canvas.save()
            canvas.translate(dot.offsetX, dot.offsetY)
            dot.drawable.draw(canvas)
            canvas.restore()
        }
        canvas.save()
        canvas.translate(selectedDot!!.offsetX, selectedDot!!.offsetY)
        selectedDot!!.drawable.draw(canvas)
        canvas.restore()

        if (isInEditMode) return

        canvas.restoreToCount(saveCount)
    }

    /**
     * Positions the dots centered in the view and the selected dot at the current scroll position.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Trailing spacing is removed. Example: 4 dots, radius 4, spacing 6 give 4 × 14 − 6 = 50.
        // In a 100 px view they start at x = 25.
        val totalWidth = dots.size * (2f * dotRadius + dotSpacing) - dotSpacing
        val dotsXOffset: Float = if (width < totalWidth) 0.0f else (width - totalWidth) / 2.0f
        for (i in dots.indices) {
            val dot = dots[i]
            val dotYOffset = height * 0.5f - dotRadius
            dot.offsetX = dotsXOffset + i * (dotRadius * 2f + dotSpacing)
            dot.offsetY = dotYOffset
        }

        // If the page is out of range, the selected dot keeps its old position.
        val dot = dots.getOrNull(currentPage) ?: return
        // Example: with a 14 px pitch, an offset of 0.5 puts the selected dot 7 px toward the next
        // dot.
        selectedDot!!.offsetX = dot.offsetX + positionOffset * (dotRadius * 2f + dotSpacing)
        selectedDot!!.offsetY = dot.offsetY
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val intrinsicWidth = dots.size * (2f * dotRadius + dotSpacing) - dotSpacing
        // The height is the dot diameter plus 2 dp, converted with the system display density.
        val intrinsicHeight = 2f * dotRadius + (2 * Resources.getSystem().displayMetrics.density).roundToInt()
        setMeasuredDimension(
                View.resolveSize(Math.round(intrinsicWidth), widthMeasureSpec),
                View.resolveSize(Math.round(intrinsicHeight), heightMeasureSpec)
        )
    }

    fun setViewPager(viewPager: androidx.viewpager.widget.ViewPager) {
        // Removing before adding keeps repeated calls from registering the listener twice.
        viewPager.removeOnPageChangeListener(this)
        viewPager.addOnPageChangeListener(this)

        // Without an adapter, the dots and the selected dot stay as they were.
        viewPager.adapter?.count?.let {
            dots = mutableListOf()
            repeat(it) {
                dots.add(ShapeOffsets(createDot(dotColor)))
            }

            selectedDot = ShapeOffsets(createDot(selectedDotColor))
            requestLayout()
        }
    }

    companion object {
        private const val COUNT = 4
    }
}
