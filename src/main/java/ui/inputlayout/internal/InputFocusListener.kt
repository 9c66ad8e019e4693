/*
 * Handles focus changes for three kinds of target, picked by kind. Kind 0 checks an
 * OnlinerInputLayout's length counter when the field loses focus. If the count falls short of the
 * limit, it shows a red "count / limit" message and sets the layout's error state. The other kinds
 * pass the change on to their targets' own members.
 */
package ui.inputlayout.internal

import android.view.View
import by.dorrinix.core.utils.LocaleUtils
import by.dorrinix.ui.R
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import X8.c_2
import X8.j_2

internal class InputFocusListener(private val kind: Int, private val target: Any) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val layout = target as OnlinerInputLayout
                // Without a counter there is nothing to check.
                val counter = layout.counter ?: return

                val text = layout.editText?.text.toString()
                // mode 0 counts characters, any other mode counts words
                if (counter.mode == 0) {
                    val maxSymbols = counter.limit

                    // Only counters with required false are checked, and only on blur. Here limit
                    // is a minimum, so empty text counts as 0 and shows the error, whereas typing
                    // hides it at 0.
                    if (!hasFocus && !counter.required) {
                        // Leading spaces are dropped and each run of spaces is collapsed to one
                        // before code points are counted, so "  a  b" gives 3.
                        val symbolsCount = text.replaceFirst("^ *".toRegex(), "").replace(" +".toRegex(), " ").codePointCount(0, text.replaceFirst("^ *".toRegex(), "").replace(" +".toRegex(), " ").length)

                        if (symbolsCount < maxSymbols) {
                            layout.errorView?.visibility = View.VISIBLE
                            // The number is formatted in the Russian locale, and the plural string
                            // is picked for the limit.
                            layout.errorView?.text = String.format(
                                    LocaleUtils.russian,
                                    "%d / %d %s",
                                    symbolsCount,
                                    maxSymbols,
                                    layout.context.resources.getQuantityString(R.plurals.symbol_quantity, maxSymbols, maxSymbols)
                            )

                            layout.hasError = true
                            val errorColor = layout.errorColors
                            layout.applyHintColors(errorColor, errorColor)
                            layout.errorView?.setTextColor(layout.context.getColor(R.color.red))
                            layout.updateEditTextTint()
                        }
                    }
                } else {
                    val maxWords = counter.limit

                    if (!hasFocus && !counter.required) {
                        var lastSymbolBuf = false
                        var wordsCount = 0

                        // Each run of letters or digits ends at any other character or at the last
                        // character, so "hi there" gives 2 and "don't" also gives 2.
                        for (i in text.indices) {
                            if (text[i].isLetterOrDigit() && i != text.length - 1) {
                                lastSymbolBuf = true
                            } else if (!text[i].isLetterOrDigit() && lastSymbolBuf) {
                                wordsCount++
                                lastSymbolBuf = false
                            } else if (text[i].isLetterOrDigit() && i == text.length - 1) {
                                wordsCount++
                            }
                        }

                        if (wordsCount < maxWords) {
                            layout.errorView?.visibility = View.VISIBLE
                            layout.errorView?.text = String.format(
                                    LocaleUtils.russian,
                                    "%d / %d %s",
                                    wordsCount,
                                    maxWords,
                                    layout.context.resources.getQuantityString(R.plurals.word_quantity, maxWords, maxWords)
                            )
                            layout.hasError = true
                            val errorColor = layout.errorColors
                            layout.applyHintColors(errorColor, errorColor)
                            layout.errorView?.setTextColor(layout.context.getColor(R.color.red))
                            layout.updateEditTextTint()
                        }
                    }
                }
            }
            1 -> { val holder = target as c_2; holder.s(holder.t()) }
            else -> {
                val form = target as j_2
                // The focus flag is stored before p runs; losing focus also calls s(false) and
                // clears m.
                form.l = hasFocus
                form.p()
                if (!hasFocus) {
                    form.s(false)
                    form.m = false
                }
            }
        }
    }
}
