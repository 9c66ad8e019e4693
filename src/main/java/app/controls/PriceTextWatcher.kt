/*
 * Formats a price field as the user types. Whitespace is stripped, and the integer part is capped
 * at ten digits and the fraction at a dot plus two digits by deleting the character just entered.
 * The integer part is then regrouped in threes separated by spaces. The text is written back with
 * the cursor shifted to match added or removed spaces, and this watcher is detached during the
 * rewrite.
 */
package app.controls

import android.text.Editable
import app.ui.compose.TextChangeWatcher
import by.dorrinix.sm.ui.widget.PriceEditText
import kotlin.math.min

class PriceTextWatcher(private val priceEditText: PriceEditText) : TextChangeWatcher() {

    override fun afterTextChanged(s: Editable) {
        val priceText = s.toString()

        // countOfRemovedSpace lets cursor positions in the spaced text be mapped onto the stripped
        // text.
        var noSpacePriceText = priceText.replace("\\s+".toRegex(), EMPTY)
        val countOfRemovedSpace = priceText.length - noSpacePriceText.length

        val indexOfDot = noSpacePriceText.indexOf(DOT)
        var digitsAfterDot: String? = null
        if (indexOfDot != -1) {
            digitsAfterDot = noSpacePriceText.substring(indexOfDot)
            // digitsAfterDot includes the dot, so more than 3 characters means more than two
            // decimals.
            if (digitsAfterDot.length > 3) {
                if (priceEditText.selectionStart == 0) {
                    digitsAfterDot = digitsAfterDot.substring(0, 3)
                } else {
                    // This is the index within the fraction of the character left of the cursor,
                    // the one just typed; e.g. "12.345" with the cursor at 6 gives 6-2-0-1=3, so
                    // the 5 is dropped.
                    val indexOfDeleteSymbol = priceEditText.selectionStart - indexOfDot - countOfRemovedSpace - 1
                    digitsAfterDot = if (indexOfDeleteSymbol < 0) {
                        // A negative index means the cursor sits before the fraction, so the
                        // fraction's last character is removed instead.
                        StringBuilder(digitsAfterDot).deleteCharAt(digitsAfterDot.length - 1).toString()
                    } else {
                        StringBuilder(digitsAfterDot).deleteCharAt(indexOfDeleteSymbol).toString()
                    }
                }
            }
            //Obtain number without digits after dot
            noSpacePriceText = noSpacePriceText.substring(0, indexOfDot)
        }

        if (noSpacePriceText.length > DIGITS_COUNT_IN_NUMBER_WITHOUT_DOT) {
            val priceTextBeforeCursor: String
            // The prefix before the cursor drops one extra character when the cursor lies past the
            // end or right before a dot; its space count turns the cursor into an index in the
            // stripped digits.
            if (priceEditText.selectionStart > priceText.length) {
                priceTextBeforeCursor = priceText.substring(0, priceText.length - 1)
            } else if (priceEditText.selectionStart < priceText.length && priceText[priceEditText.selectionStart] == '.') {
                priceTextBeforeCursor = priceText.substring(0, priceEditText.selectionStart - 1)
            } else {
                priceTextBeforeCursor = priceText.substring(0, priceEditText.selectionStart)
            }
            val noSpacePriceTextBeforeCursor = priceTextBeforeCursor.replace("\\s+".toRegex(), EMPTY)
            val countOfRemovedSpaceBeforeCursor = priceTextBeforeCursor.length - noSpacePriceTextBeforeCursor.length

            val updatedPriceText = StringBuilder(noSpacePriceText)
            if (priceEditText.selectionStart == 0) {
                // With the cursor at 0 only the first ten digits are kept.
                noSpacePriceText = updatedPriceText.substring(0, DIGITS_COUNT_IN_NUMBER_WITHOUT_DOT)
            } else {
                // offset is 0 when the cursor follows a space and 1 otherwise; e.g. "1 234 567
                // 8905" with the cursor at 14 removes index 14-3-1=10, the final 5.
                val offset = if (priceEditText.selectionStart < priceText.length && priceText[priceEditText.selectionStart - 1] == ' ') 0 else 1
                if (priceEditText.selectionStart - countOfRemovedSpaceBeforeCursor - offset > updatedPriceText.length - 1) {
                    updatedPriceText.deleteCharAt(updatedPriceText.length - 1)
                } else {
                    updatedPriceText.deleteCharAt(priceEditText.selectionStart - countOfRemovedSpaceBeforeCursor - offset)
                }
                if (updatedPriceText[updatedPriceText.length - 1] == '.') {
                    updatedPriceText.deleteCharAt(updatedPriceText.length - 1)
                }
                noSpacePriceText = updatedPriceText.toString()
            }
        }

        // Integer parts longer than three digits are rebuilt from the right in groups of three:
        // "1234567" gives " 567", then " 234 567", then the leftover "1" is prepended; an exact
        // multiple such as "123456" drops its leading space instead.
        var indexOfEditedCharacter = noSpacePriceText.length
        val textWithSpaces = StringBuilder()
        if (indexOfEditedCharacter > 3) {
            val newNum = StringBuilder()
            while (indexOfEditedCharacter > 0) {
                newNum.insert(0, noSpacePriceText.substring(indexOfEditedCharacter - 3, indexOfEditedCharacter)).insert(0, ' ')
                indexOfEditedCharacter -= 3
                if (indexOfEditedCharacter == 0) {
                    newNum.deleteCharAt(0)
                } else if (indexOfEditedCharacter < 3) {
                    newNum.insert(0, noSpacePriceText.substring(0, indexOfEditedCharacter))
                    break
                }
            }
            if (indexOfDot != -1) {
                newNum.append(digitsAfterDot)
            }
            // The cursor moves back one when the text shrank, and forward one when it grew or
            // lands after a space; e.g. typing 7 at the end of "123 456" yields "1 234 567" and
            // moves the cursor from 8 to 9.
            var selectionIndex = priceEditText.selectionStart
            if (selectionIndex > 0 && s.length > newNum.length) {
                --selectionIndex
            } else if (selectionIndex > 0 && (newNum[selectionIndex - 1] == ' ' || s.length != newNum.length)) {
                ++selectionIndex
            }
            // Detaching the watcher keeps setText from calling afterTextChanged again on its own
            // output.
            priceEditText.removeTextChangedListener(this)
            priceEditText.setText(newNum.toString())
            // The cursor is capped at the new text length.
            if (selectionIndex > newNum.length) {
                priceEditText.setSelection(newNum.length)
            } else {
                priceEditText.setSelection(selectionIndex)
            }
            priceEditText.addTextChangedListener(this)
        } else {
            // Three or fewer integer digits need no grouping; the digits and fraction are written
            // back, and the cursor moves back one if characters were removed.
            textWithSpaces.append(noSpacePriceText)
            if (digitsAfterDot != null) {
                textWithSpaces.append(digitsAfterDot)
            }
            var numberWithSpaces = textWithSpaces.toString()
            var selectionStart = priceEditText.selectionStart
            if (selectionStart > 0 && s.length > textWithSpaces.length) {
                --selectionStart
            }
            priceEditText.removeTextChangedListener(this)
            priceEditText.setText(numberWithSpaces)
            priceEditText.setSelection(min(selectionStart.toDouble(), numberWithSpaces.length.toDouble()).toInt())
            priceEditText.addTextChangedListener(this)
        }
    }

    private companion object {
        const val EMPTY = ""
        const val DOT = "."
        /**
         * Maximum number of digits allowed before the dot.
         */
        const val DIGITS_COUNT_IN_NUMBER_WITHOUT_DOT = 10
    }
}
