/*
 * A decimal price field that draws a currency string at its right edge, inside padding it reserves
 * on the first measure. getPrice turns the text into a BigDecimal, and setText swaps commas for
 * dots so comma input parses. The price text watcher is added at construction, removed on detach
 * and added again on attach.
 */
package by.dorrinix.sm.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import app.controls.PriceTextWatcher
import by.dorrinix.sm.R
import i1.b_2
import java.math.BigDecimal
import ui.input.PriceInputConnection

class PriceEditText(context: Context, attrs: AttributeSet) : OnlinerEditText(context, attrs) {

    private var pricePadding: Float = 0f
    private var currency: String = ""
    private var currencyColor: Int = 0

    private var currencyPaint: TextPaint? = null

    private val textWatcher = PriceTextWatcher(this)

    private var cachedRightPadding: Float = -1f

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PriceEditText, 0, 0
        ).run {
            try {
                this@PriceEditText.currency = getString(R.styleable.PriceEditText_currency) ?: ""
                this@PriceEditText.currencyColor =
                    getColor(R.styleable.PriceEditText_currencyColor, Color.parseColor("#60000000"))
            } finally {
                recycle()
            }
        }
        // These assignments replace any filters and input type set in XML, and the filter caps the
        // text at 16 characters.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        addTextChangedListener(textWatcher)
    }

    override fun getAutofillType() = View.AUTOFILL_TYPE_NONE

    fun getPrice(): BigDecimal {
        // Spaces are stripped and short fractions padded: "1 250" gives 1250.00, "12.5" gives
        // 12.50, "12." gives 12.00, and "12.345" is left as is. With two or more dots, everything
        // from the first dot on is cut, so "1.2.3" gives 1.
        return if (TextUtils.isEmpty(text)) BigDecimal("0")
        else {
            var str = this.text.toString().replace("\\s+".toRegex(), "")
            val dotPosition = str.indexOf('.')
            if (dotPosition == -1) {
                str += ".00"
            } else {
                val decimal = str.substring(dotPosition)
                if (decimal.length < 3) str += if (decimal.length == 2) "0" else "00"
            }
            val dotMatches = str.count { it == '.' }
            if (dotMatches > 1) {
                val index = str.indexOf('.')
                str = str.substring(0, index)
            }
            BigDecimal(str)
        }
    }

    final override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // A null connection from the superclass is passed through. Otherwise, a connection
        // obtained again from super is wrapped in PriceInputConnection.
        return super.onCreateInputConnection(outAttrs)?.let {
            PriceInputConnection(this, super.onCreateInputConnection(outAttrs) as b_2)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing the watcher first keeps a single registration, since init has already added it.
        removeTextChangedListener(textWatcher)
        addTextChangedListener(textWatcher)
    }

    final override fun onDetachedFromWindow() {
        removeTextChangedListener(textWatcher)
        super.onDetachedFromWindow()
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The currency paint copies the view's paint once, at the first draw, so later text-size
        // changes do not reach it.
        if (currencyPaint == null) {
            currencyPaint = TextPaint(paint).apply { color = currencyColor }
        }
        // x is where the right padding set in onMeasure begins, and y is the first line's baseline
        // as returned by getLineBounds.
        canvas.drawText(
            currency ?: "",
            width - pricePadding,
            getLineBounds(0, null).toFloat(),
            currencyPaint!!
        )
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The -1 sentinel makes this run on the first measure only. setPadding raises
        // compoundPaddingRight, so repeating it would add the padding again on every pass. For
        // example, currency glyphs 20 px wide plus 8 px of existing right padding give 28 px, and
        // the currency is drawn from width - 28.
        if (cachedRightPadding == -1f) {
            val widths = FloatArray(currency?.length ?: 0)
            paint.getTextWidths(currency, widths)
            pricePadding = widths.sum()
            cachedRightPadding = compoundPaddingRight.toFloat()
            pricePadding += cachedRightPadding

            setPadding(
                paddingLeft,
                paddingTop,
                pricePadding.toInt(),
                paddingBottom
            )
        }
    }

    final override fun setText(text: CharSequence?, type: TextView.BufferType) {
        // A null text stays null, and "12,5" is passed on as "12.5" so getPrice can parse it.
        super.setText(text?.toString()?.replace(",", "."), type)
    }
}
