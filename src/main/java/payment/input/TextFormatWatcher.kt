/*
 * Reformats a field as the user types. In mode 0 it builds an MM/YY expiry date with the month and
 * year clamped; in any other mode it splits a card number into groups of four. All the work is in
 * afterTextChanged, which rebuilds the text and replaces the whole Editable. The updating flag
 * turns the watcher call caused by that replacement into a no-op.
 */
package payment.input

import android.text.Editable
import android.text.TextWatcher
import time.DateSource

/**
 * Text watcher for input fields with custom formatting (Card number and date)
 * @param mode
 * 0 - delimit by '/' char for expiration date MM/YY
 * any other value - delimit by space for credit card number XXXX XXXX ...
 */
class TextFormatWatcher(private val mode: Int) : TextWatcher {
    /**
     * Set while this watcher edits the text itself, so the nested afterTextChanged call does not
     * reformat again.
     */
    private var updating: Boolean = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> ignoreDelete(start, count, after, s)
            1 -> ignoreRange(start, count, after, s)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> ignoreInsert(start, before, count, s)
            1 -> ignoreEdit(start, before, count, s)
        }
    }

    override fun afterTextChanged(it: Editable?) {
        when (mode) {
            0 -> {
                // Taken before any edit so the later replace covers the whole original text.
                val initialLength = it?.length ?: 0
                if (updating.not()) {
                    updating = true
                    val sb =
                        StringBuffer(it.toString().replace("/", ""))
                    if (sb.length > 4) {
                        sb.delete(4, sb.length)
                    }
                    val month: Int
                    try {
                        // Empty or non-numeric content clears the field. The flag must be reset
                        // before returning, or the watcher would never format again.
                        month = sb.toString().toInt()
                    } catch (e: NumberFormatException) {
                        it?.replace(0, initialLength, "")
                        updating = false
                        return
                    }
                    // Longer than two characters means the year part is present.
                    if (initialLength > 2) {
                        // A month over 12 becomes 12, and "00" becomes "01". For example, "13/5"
                        // gives "12/5".
                        val lessThanOne = sb.substring(0, 2).toInt() > 12
                        if (lessThanOne) {
                            sb.replace(0, 2, "12")
                        } else if (sb.substring(0, 2).toInt() < 1 && sb.length >= 2) {
                            sb.replace(0, 2, "01")
                        }
                        // Only a complete MMYY is checked for the past. With current year 25,
                        // "0520" becomes "0525" and then "05/25".
                        if (sb.length == 4) {
                            //date in the past
                            val currentYear =
                                DateSource.getInstance().currentYear().toString().run {
                                    substring(
                                        2,
                                        length
                                    )
                                }.toInt()
                            val enteredYear = sb.substring(2, sb.length).toInt()
                            if (enteredYear < currentYear) {
                                sb.replace(2, sb.length, currentYear.toString())
                            }
                        }
                        sb.insert(2, "/")
                    } else {
                        // Month only. "13" becomes "12" and "00" becomes "01", while a single "0"
                        // is kept so a second digit can follow.
                        if (month > 12) {
                            sb.replace(0, 2, "12")
                        } else if (month < 1 && sb.length >= 2) {
                            sb.replace(0, 2, "01")
                        }
                    }
                    // Writes the result back; the watcher call this triggers returns at once
                    // because updating is still true.
                    it?.replace(0, initialLength, sb)
                    updating = false
                }
            }
            else -> {
                val initialLength = it?.length ?: 0
                if (updating.not()) {
                    updating = true
                    // Fields of four characters or fewer are left as typed.
                    if (initialLength > 4) {
                        val sb = StringBuffer(it.toString().replace(" ", ""))
                        // the length grows with every inserted space, so it is checked on each step
                        var i = 4
                        // Spaces are added at buffer indices 4, 9, 14 and so on. For example,
                        // "123456789" becomes "1234 5678 9".
                        while (i < sb.length) {
                            sb.insert(i, " ")
                            i += 5
                        }
                        it?.replace(0, initialLength, sb)
                    }
                    updating = false
                }
            }
        }
    }

    private fun ignoreDelete(
        start: Int,
        before: Int,
        count: Int,
        s: CharSequence?
    ) {
    }

    private fun ignoreInsert(
        start: Int,
        before: Int,
        count: Int,
        s: CharSequence?
    ) {
    }

    private fun ignoreRange(
        start: Int,
        before: Int,
        count: Int,
        s: CharSequence?
    ) {
    }

    private fun ignoreEdit(
        start: Int,
        before: Int,
        count: Int,
        s: CharSequence?
    ) {
    }
}
