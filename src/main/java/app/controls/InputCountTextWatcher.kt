/*
 * Keeps the count typed into an InputCountButton between 0 and 999 and pushes the clamped value
 * back to the button after every edit.
 */
package app.controls

import android.text.Editable
import android.text.TextWatcher
import by.dorrinix.sm.ui.widget.InputCountButton

class InputCountTextWatcher(private val inputCountButton: InputCountButton) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        val sText = editable.toString()
        // Empty text counts as 0; e.g. "1500" becomes 999 and "-5" becomes 0.
        val num = if (sText.isEmpty()) 0 else sText.toInt()
        var limitedNumber = num.coerceAtMost(MAX_COUNT_VALUE)

        if (num < 0) {
            limitedNumber = 0
        }

        val textNumber = limitedNumber.toString()
        // The button gets the clamped value first as text, then as a number, then refresh(false).
        inputCountButton.updateText(textNumber)
        inputCountButton.onKeyboardAmountChanged(limitedNumber)
        inputCountButton.refresh(false)
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        if (charSequence.isEmpty()) { }
    }

    override fun onTextChanged(string: CharSequence, start: Int, before: Int, count: Int) {}

    private companion object {
        const val MAX_COUNT_VALUE = 999
    }
}
