/*
 * Draws a document-shaped icon. It fills a rounded body, draws a folded top-right flap with a
 * highlight and a shadow, and cuts a triangle out of that corner. The extension is drawn near the
 * top-left and the title below it. onMeasure derives every shape from the measure spec sizes and
 * rewraps the title StaticLayout, and onDraw only paints what onMeasure and buildLayout prepared.
 * setDocumentTitle rebuilds the title as one unwrapped line and then requests layout, so onMeasure
 * can wrap and ellipsize it to the view's size.
 */
package by.dorrinix.sm.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.withTranslation
import by.dorrinix.sm.R
import res.Styleable

class DocumentView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var documentColor: Int = Color.parseColor("#999999")
    private var cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
    /**
     * Side of the folded corner square, converted from 24dp to pixels; the highlight, the cut-out
     * triangle and the shadow are all sized from it.
     */
    private var rightCornerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
    private var highlightColor = Color.parseColor("#7fffffff")
    private var shadowColor = Color.parseColor("#1e000000")
    private var extension: String = ""
    private var title: String = ""
    private var titleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
    private var titleColor = Color.WHITE
    private var textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
    private var textColor = context.getColor(R.color.textColorSecondary)
    private var titleYPosition = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, resources.displayMetrics).toInt()
    private val documentRect = Paint()
    private var rect = RectF()
    private val highlightRect = Paint()
    private var highlightRect2 = RectF()
    private val shadowRect = Paint()
    private var shadowPath = Path()
    private val paintEraser = Paint()
    private var backPath = Path()

    private val titleText = Paint()
    private val textLayout = TextPaint()

    val documentExtension: String
        get() = extension

    val documentTitle: String
        get() = title

    fun setDocumentExtension(extension: String?) {
        this.extension = extension ?: ""
        invalidate()
    }

    /**
     * The layout is cleared first because buildLayout only creates one when none exists;
     * requestLayout then lets onMeasure fit the new title to the width.
     */
    fun setDocumentTitle(title: String?) {
        this.title = title ?: ""
        layout = null
        buildLayout()
        requestLayout()
        invalidate()
    }

    private var layout: StaticLayout? = null

    init {

        // Attribute indices 0, 1 and 2 hold the document color, extension and title; missing
        // strings become empty and the TypedArray is recycled even if reading throws.
        context.theme.obtainStyledAttributes(
                attrs,
                Styleable.DocumentView,
                0, 0).apply {
            try {
                documentColor = getColor(0, Color.parseColor("#999999"))
                extension = getString(1) ?: ""
                title = getString(2) ?: ""

            } finally {
                recycle()
            }
        }

        documentRect.color = documentColor
        documentRect.style = Paint.Style.FILL
        documentRect.isAntiAlias = true

        highlightRect.color = highlightColor
        highlightRect.style = Paint.Style.FILL
        highlightRect.isAntiAlias = true

        shadowRect.color = shadowColor
        shadowRect.style = Paint.Style.FILL
        shadowRect.isAntiAlias = true


        paintEraser.color = Color.TRANSPARENT
        paintEraser.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        titleText.isAntiAlias = true
        titleText.color = titleColor
        titleText.textSize = titleSize.toFloat()
        titleText.style = Paint.Style.FILL
        titleText.typeface = Typeface.createFromAsset(resources.assets, "fonts/Roboto-Medium.ttf")

        buildLayout()

        setWillNotDraw(false)
        // Drawing goes to a software layer, where the CLEAR-mode eraser in onDraw turns pixels of
        // this view's layer transparent.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Paint settings are reapplied on each call. A layout is built only when none exists, as wide
     * as the title measured on one line, so the title stays on one line unless it contains line
     * breaks.
     */
    internal fun buildLayout() {
        textLayout.isAntiAlias = true
        textLayout.textSize = textSize.toFloat()
        textLayout.color = textColor
        textLayout.typeface = Typeface.createFromAsset(resources.assets, "fonts/Roboto-Regular.ttf")

        if (layout == null) {
            var textWidth = textLayout.measureText(title).toInt()
            layout = StaticLayout(title, textLayout, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        }
    }

    /**
     * Order matters: the eraser path runs after the body, highlight and shadow, so it cuts the
     * top-right triangle out of all three; text is drawn last.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), documentRect)
        canvas.drawRoundRect(highlightRect2, cornerRadius.toFloat(), cornerRadius.toFloat(), highlightRect)
        canvas.drawPath(shadowPath, shadowRect)
        canvas.drawPath(backPath, paintEraser)

        canvas.drawText(extension,
                paddingLeft.toFloat(),
                (paddingTop * 2).toFloat(),
                titleText)

        layout?.let {
            canvas.withTranslation(paddingLeft.toFloat(), titleYPosition.toFloat()) {
                it.draw(this)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The highlight square reaches past the top and right edges by cornerRadius, so only its
        // lower-left corner shows rounded; width 200, corner 24 and radius 4 give (176, -4, 204,
        // 24).
        highlightRect2 = RectF((width - rightCornerWidth).toFloat(), -cornerRadius.toFloat(), (width + cornerRadius).toFloat(), rightCornerWidth.toFloat())

        // Shadow below the folded top-right corner
        shadowPath = Path().apply {
            // Starts half a radius right of the fold's left edge on its bottom line, then goes to
            // the right edge and down to twice the corner minus the radius; with 200, 24 and 4
            // that is (178, 24), (200, 24), (200, 44).
            moveTo((width - rightCornerWidth) + cornerRadius.toFloat() / 2, rightCornerWidth.toFloat())
            lineTo(width.toFloat(), rightCornerWidth.toFloat())
            lineTo(width.toFloat(), (rightCornerWidth * 2) - cornerRadius.toFloat())
            moveTo((width - rightCornerWidth) + cornerRadius.toFloat() / 2, rightCornerWidth.toFloat())
            close()
        }



        // Area cut out of the top-right corner
        backPath = Path().apply {
            // For width 200 and corner 24 this is the triangle (176, 0), (200, 0), (200, 24),
            // above the fold's diagonal.
            moveTo((width - rightCornerWidth).toFloat(), 0f)
            lineTo(width.toFloat(), 0f)
            lineTo(width.toFloat(), rightCornerWidth.toFloat())
            moveTo((width - rightCornerWidth).toFloat(), 0f)
            close()
        }

        // Wrap the title to the available width and ellipsize it to the lines that fit below titleYPosition
        layout?.let {
            // Rewrapping happens only when the current layout is wider than the space inside the
            // padding; a layout already fitted to this width is kept on later passes.
            if (paddingLeft + it.width + paddingRight > width) {
                val maxWidth = width - paddingRight - paddingLeft
                layout = StaticLayout(title, textLayout, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                // For example, height 120, titleYPosition 35 and bottom padding 5 leave 80px, and
                // 3 lines totalling 48px give an integer line height of 16.
                val maxHeight = height - titleYPosition - paddingBottom
                val lineHeight = layout!!.height / layout!!.lineCount
                if (maxHeight >= lineHeight) {
                    // Starts at the most lines that could fit, 80 / 16 = 5, and asks ellipsize for
                    // that many lines' worth of width. Each pass drops one line until the layout
                    // is no taller than maxHeight; when not even one line fits, the wrapped layout
                    // is kept unellipsized.
                    var numLines = maxHeight / lineHeight
                    do {
                        val ellipsizedText = TextUtils.ellipsize(
                                title,
                                textLayout,
                                (numLines * maxWidth).toFloat(),
                                TextUtils.TruncateAt.END)
                        layout = StaticLayout(ellipsizedText, textLayout, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                        numLines--
                    } while (layout!!.height > maxHeight)
                }
            }
        }


        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setDocumentColor(colorId: Int) {
        documentColor = context.getColor(colorId)
        documentRect.color = documentColor
        documentRect.style = Paint.Style.FILL
        documentRect.isAntiAlias = true
    }
}
