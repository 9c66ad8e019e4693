/*
 * A quantity stepper: the minus and plus buttons change currentAmount by one and report it to the
 * button listeners, and onKeyboardAmountChanged records a typed amount and reports it to the
 * keyboard listeners. After a button press, refresh sets which buttons are enabled and rewrites
 * the field through updateText, so the rewrite is not reported as typing. The constructor reads
 * the style attribute and calls applyStyle, which attaches the click, editor and text listeners.
 * With no attributes, nothing is wired until applyStyle is called.
 */
package by.dorrinix.sm.ui.widget

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import app.controls.InputCountSize
import app.controls.InputCountTextWatcher
import app.interop.InputCountButtonBinding
import app.utils.visible
import by.dorrinix.sm.R
import kotlin.math.roundToInt

class InputCountButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Rewrites the text through updateText, which detaches this watcher first so the rewrite does not
     * re-enter it, then records the amount and notifies the keyboard listener.
     */
    private val textWatcher by lazy {
        InputCountTextWatcher(this)
    }

    /**
     * Each view is looked up through binding on first access. binding's delegate is created before
     * the init block runs because it is declared above it, so moving init higher would break the
     * lookups made by applyStyle.
     */
    private val editText by lazy { binding.editText }

    private val minusButton by lazy { binding.minusButton }

    private val plusButton by lazy { binding.plusButton }

    private val rootLayout by lazy { binding.rootLayout }

    private val priceText by lazy { binding.priceText }

    /**
     * Each slot holds one listener, and calling the matching setter again replaces it.
     */
    private var amountChangedByKeyboardListener: ((Int) -> Unit)? = null
    private var amountChangedByButtonListener: ((Int) -> Unit)? = null
    private var amountChangedByButtonTypeListener: ((String, Int, Int) -> Unit)? = null
    private var amountChangedByKeyboardOldValueListener: ((InputCountButton, Int, Int) -> Unit)? = null

    /**
     * Starts at 1 to match the text applyStyle puts in the field. The buttons keep it within
     * 0..999 by disabling themselves at the ends in refresh, while a typed amount is stored as
     * given.
     */
    var currentAmount = 1

    private val binding: InputCountButtonBinding by lazy {
        InputCountButtonBinding.bind(this)
    }

    init {
        attrs?.apply {
            var typedArray: TypedArray? = null
            try {
                typedArray = context.theme.obtainStyledAttributes(this, R.styleable.InputCountButton, 0, 0)
                // The attribute indexes InputCountSize.values() by position, and defaults to 0
                // when it is unset.
                val styleIndex = typedArray.getInt(R.styleable.InputCountButton_style, 0)
                val style = InputCountSize.values()[styleIndex]
                applyStyle(style)
            } finally {
                // Recycling in finally returns the array even if applyStyle throws.
                typedArray?.recycle()
            }
        }
    }

    /**
     * Only stores the amount and reports it; the click handlers call refresh afterwards to update
     * the buttons and the text.
     */
    private fun setCurrentAmountByButton(amount: Int, buttonType: Int) {
        currentAmount = amount
        amountChangedByButtonListener?.invoke(currentAmount)
        amountChangedByButtonTypeListener?.invoke(currentAmount.toString(), currentAmount, buttonType)
    }

    /**
     * The old value is read before it is overwritten so the old-value listener gets both: typing
     * 12 over 3 gives (this, 12, 3). Button enabled states are not touched here.
     */
    fun onKeyboardAmountChanged(amount: Int) {
        val oldValue = currentAmount
        currentAmount = amount
        amountChangedByKeyboardListener?.invoke(amount)
        amountChangedByKeyboardOldValueListener?.invoke(this, amount, oldValue)
    }

    fun setOnAmountChangedBByKeyboardListener(byKeyboardListener: (Int) -> Unit) {
        this.amountChangedByKeyboardListener = byKeyboardListener
    }

    fun setOnAmountChangedByButtonListener(byButtonListener: (Int) -> Unit) {
        this.amountChangedByButtonListener = byButtonListener
    }

    /** Told the amount as text, the amount and the button: [INC], [DEC], or [DEC_OUTSIDE] (minus down to [ZERO]). */
    fun setOnAmountChangedByButtonListener(byButtonListener: (amountText: String, amount: Int, buttonType: Int) -> Unit) {
        this.amountChangedByButtonTypeListener = byButtonListener
    }

    /** Told this button, the amount typed and the amount before it. */
    fun setOnAmountChangedBByKeyboardListener(byKeyboardListener: (view: InputCountButton, amount: Int, oldValue: Int) -> Unit) {
        this.amountChangedByKeyboardOldValueListener = byKeyboardListener
    }

    fun applyStyle(size: InputCountSize) {

        editText.textSize = when (size) {
            InputCountSize.NORMAL -> 24f
            InputCountSize.SMALL -> 14f
        }
        // Pixel sizes come from the system density: at density 2.0, NORMAL gives 16 px horizontal
        // and 24 px vertical padding, and SMALL gives 0.
        val buttonPadding = when (size) {
            InputCountSize.NORMAL -> (8f * Resources.getSystem().displayMetrics.density).roundToInt()
            InputCountSize.SMALL -> (0f * Resources.getSystem().displayMetrics.density).roundToInt()
        }
        val verticalMargin = when (size) {
            InputCountSize.NORMAL -> (12f * Resources.getSystem().displayMetrics.density).roundToInt()
            InputCountSize.SMALL -> (0f * Resources.getSystem().displayMetrics.density).roundToInt()
        }

        // A SMALL counter cannot take focus, so its amount cannot be typed and changes only
        // through the buttons.
        if (size == InputCountSize.SMALL) {
            editText.isClickable = false
            editText.isFocusable = false
        }

        editText.run {
            // Done only drops focus; returning false lets the field's default Done handling run as
            // well.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clearFocus()
                }
                false
            }
            addTextChangedListener(textWatcher)
        }


        rootLayout.setPadding(buttonPadding, verticalMargin, buttonPadding, verticalMargin)
        rootLayout.setBackgroundResource(R.drawable.input_count_background)
        minusButton.setOnClickListener {
            // The decrement happens before the type is chosen. Pressing minus at 1 stores 0 and
            // reports DEC_OUTSIDE, while at 5 it stores 4 and reports DEC.
            setCurrentAmountByButton(--currentAmount, if (currentAmount == ZERO) DEC_OUTSIDE else DEC)
            // refresh(true) then disables minus at 0 and writes the new number without going
            // through the keyboard path.
            refresh(true)
        }
        plusButton.setOnClickListener {
            // At 998 this stores 999, and refresh then disables plus.
            setCurrentAmountByButton(++currentAmount, INC)
            refresh(true)
        }
        // This calls editText.setText directly, not updateText, so the text watcher sees
        // the initial "1".
        editText.setText("1")
    }

    fun setPrice(price: String) {
        priceText.text = price
        priceText.visible()
    }

    fun refresh(updateText: Boolean) {
        // Only exact equality is checked, so a typed amount beyond 0..999 leaves both buttons
        // enabled.
        minusButton.isEnabled = currentAmount != ZERO
        plusButton.isEnabled = currentAmount != MAX_AMOUNT
        if (updateText) {
            this.updateText(currentAmount.toString())
        }
    }

    // Replaces the text without notifying the watcher and keeps the cursor at the end.
    fun updateText(text: String) {
        editText.removeTextChangedListener(textWatcher)
        editText.setText(text)
        editText.setSelection(text.length)
        editText.addTextChangedListener(textWatcher)
    }

    companion object {
        private const val ZERO = 0
        private const val MAX_AMOUNT = 999
        /**
         * INC, DEC and DEC_OUTSIDE are the buttonType values passed to the three-argument button
         * listener.
         */
        const val INC = 0
        const val DEC = 1
        const val DEC_OUTSIDE = 2
    }
}
