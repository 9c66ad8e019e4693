package priceinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * The cashless row's amount input rule (CashlessModel): one decimal separator (comma or period) and at most two
 * digits after it; a keystroke past that is taken back.
 */
class PriceInputWatcher(private val field: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val separator = s.indexOfFirst { it == ',' || it == '.' }
        if (separator < 0) return
        val fraction = s.substring(separator + 1)
        // A second separator or a third decimal digit is cut off.
        val kept = fraction.takeWhile { it.isDigit() }.take(2)
        if (kept.length != fraction.length) {
            s.delete(separator + 1 + kept.length, s.length)
            field.setSelection(s.length)
        }
    }
}
