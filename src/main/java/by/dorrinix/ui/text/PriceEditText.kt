/*
 * Adds a price input field that shows a fixed suffix after the typed number. The constructor reads
 * the drawables, the suffix text and its colour from styled attributes, limits input to digits and
 * decimal separators, and attaches the PriceWatcher. onMeasure measures the suffix once and widens
 * the end padding to fit it, and onDraw then paints the suffix into that space.
 * setMaxDeliveryPrice passes an upper limit on to the watcher.
 */
package by.dorrinix.ui.text

import android.content.Context
import android.graphics.Canvas
import android.support.v4.media.session.a_2
import android.text.InputType
import android.text.TextPaint
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import androidx.annotation.ColorInt
import resources.Styleable
import widget.PriceWatcher

class PriceEditText(context: Context, attrs: AttributeSet) : TextInputEditTextAutofill(context, attrs) {

    private val priceWatcher = PriceWatcher()

    private var suffix = ""
    private var suffixPaint: TextPaint? = null
    @ColorInt private val suffixColor: Int
    private var suffixWidth: Float = 0f
    /**
     * -1 means the suffix has not been measured yet, and the first onMeasure pass replaces it.
     */
    private var paddingEnd = -1

    init {
        context.obtainStyledAttributes(attrs, Styleable.PRICE_DRAWABLES).apply {
            // Style indices map to sides as left=1, top=3, right=2, bottom=0.
            setCompoundDrawablesWithIntrinsicBounds(
                    getDrawable(1),
                    getDrawable(3),
                    getDrawable(2),
                    getDrawable(0)
            )
            recycle()
        }

        priceWatcher.text = ""
        val a = context.theme.obtainStyledAttributes(attrs, Styleable.PRICE_TEXT, 0, 0)
        // The finally block recycles the typed array even if reading an attribute throws.
        try {
            suffix = a.getString(0).orEmpty()
            suffixColor = a.getColor(1, context.getColor(2131100829))
        } finally {
            a.recycle()
        }

        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Both comma and dot are allowed, so either decimal separator can be typed.
        keyListener = DigitsKeyListener.getInstance("0123456789,.")
        addTextChangedListener(priceWatcher)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The paint is copied from the text paint on the first draw, so it keeps the text size and
        // typeface, and is then cached.
        val paint = suffixPaint ?: TextPaint(paint).apply {
            color = suffixColor
        }.also { suffixPaint = it }

        // The y value is the first line's baseline, so the suffix lines up with the entered text.
        canvas.drawText(suffix, width - suffixWidth, getLineBounds(0, null).toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Reserve room at the end of the field for the suffix, once
        if (paddingEnd == -1) {
            val widths = FloatArray(suffix.length)
            paint.getTextWidths(suffix, widths)
            val size = widths.sum()
            paddingEnd = compoundPaddingEnd
            // For example, suffix glyphs summing to 24 px plus compoundPaddingEnd 16 give
            // suffixWidth 40, and onDraw starts the suffix 40 px from the right edge.
            suffixWidth = size + paddingEnd
            setPadding(paddingStart, paddingTop, suffixWidth.toInt(), paddingBottom)
        }
    }

    fun getPrice(): String = text?.toString().orEmpty()

    fun setMaxDeliveryPrice(price: String?) {
        // A null price resets the limit to 0f.
        priceWatcher.maxDeliveryPrice = price?.let { a_2.g(it, null) } ?: 0f
    }
}
