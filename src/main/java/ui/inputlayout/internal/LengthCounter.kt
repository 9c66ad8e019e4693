/*
 * Updates an OnlinerInputLayout's counter message as its text changes, counting either characters
 * or words. With required true the limit is a maximum: any non-empty text shows "count / limit",
 * going over the limit turns the layout red, and staying within it clears the error. With required
 * false the limit is a minimum: the counter shows while the text is non-empty but short, with no
 * error state, and is hidden otherwise.
 */
package ui.inputlayout.internal

import android.view.View
import by.dorrinix.core.utils.LocaleUtils
import by.dorrinix.ui.R
import by.dorrinix.ui.inputlayout.OnlinerInputLayout

/**
 * mode 0 selects character counting and any other value selects word counting; limit is compared
 * against that count.
 */
internal class LengthCounter(
        val limit: Int,
        val mode: Int,
        val required: Boolean
) {
    fun onTextChanged(changedText: String, layout: OnlinerInputLayout) {
        when (mode) {
            // mode 0 counts characters, any other mode counts words
            0 -> {
                if (required) {
                    // Leading spaces are removed and runs of spaces collapsed before code points
                    // are counted, so "ab  c " gives 5.
                    val symbolsCount = changedText.replaceFirst("^ *".toRegex(), "").replace(" +".toRegex(), " ").codePointCount(0, changedText.replaceFirst("^ *".toRegex(), "").replace(" +".toRegex(), " ").length)

                    // Empty or all-space text hides the message and clears any error instead of
                    // showing "0 / limit".
                    if (symbolsCount == 0) {
                        layout.errorView?.visibility = View.INVISIBLE
                        layout.clearError()
                    } else {
                        layout.errorView?.visibility = View.VISIBLE
                        layout.errorView?.text = String.format(
                                LocaleUtils.russian,
                                "%d / %d %s",
                                symbolsCount,
                                limit,
                                layout.context.resources.getQuantityString(R.plurals.symbol_quantity_required, limit, limit)
                        )

                        // Example with limit 10: 12 characters shows "12 / 10" in error colours,
                        // while 10 or fewer shows the counter and clears the error.
                        if (symbolsCount > limit) {
                            layout.hasError = true
                            val errorColor = layout.errorColors
                            layout.applyHintColors(errorColor, errorColor)
                            layout.errorView?.setTextColor(layout.context.getColor(R.color.red))
                            layout.updateEditTextTint()
                        } else {
                            layout.clearError()
                        }
                    }
                } else {
                    val symbolsCount = changedText.replaceFirst("^ *".toRegex(), "").replace(" +".toRegex(), " ").codePointCount(0, changedText.replaceFirst("^ *".toRegex(), "").replace(" +".toRegex(), " ").length)

                    // Example with limit 10: "hello" shows "5 / 10" without touching the error
                    // state, while 0, or 10 and more, hides the counter and clears any error.
                    if (symbolsCount < limit && symbolsCount > 0) {
                        layout.errorView?.visibility = View.VISIBLE
                        layout.errorView?.text = String.format(
                                LocaleUtils.russian,
                                "%d / %d %s",
                                symbolsCount,
                                limit,
                                layout.context.resources.getQuantityString(R.plurals.symbol_quantity, limit, limit)
                        )
                    } else {
                        layout.errorView?.visibility = View.INVISIBLE
                        layout.clearError()
                    }
                }
            }
            else -> {
                var lastSymbolBuf = false
                var wordsCount = 0
                // Each run of letters or digits ends at a non-letter-or-digit character or at the
                // final character, so "one, two" gives 2.
                for (i in changedText.indices) {
                    if (changedText[i].isLetterOrDigit() && i != changedText.length - 1) {
                        lastSymbolBuf = true
                    } else if (!changedText[i].isLetterOrDigit() && lastSymbolBuf) {
                        wordsCount++
                        lastSymbolBuf = false
                    } else if (changedText[i].isLetterOrDigit() && i == changedText.length - 1) {
                        wordsCount++
                    }
                }

                // With required true, limit caps the word count, and 0 words clears everything.
                if (required) {
                    if (wordsCount == 0) {
                        layout.errorView?.visibility = View.INVISIBLE
                        layout.clearError()
                    } else {
                        layout.errorView?.visibility = View.VISIBLE
                        layout.errorView?.text = String.format(
                                LocaleUtils.russian,
                                "%d / %d %s",
                                wordsCount,
                                limit,
                                layout.context.resources.getQuantityString(R.plurals.word_quantity_required, limit, limit)
                        )

                        // Over the limit, the hint, message and tint switch to error colours; at
                        // or under it the error is cleared while the counter stays visible.
                        if (wordsCount > limit) {
                            layout.hasError = true
                            val errorColor = layout.errorColors
                            layout.applyHintColors(errorColor, errorColor)
                            layout.errorView?.setTextColor(layout.context.getColor(R.color.red))
                            layout.updateEditTextTint()
                        } else {
                            layout.clearError()
                        }
                    }
                } else {
                    // With required false, between 1 and limit minus 1 words the counter is shown
                    // without error state; otherwise it is hidden and the error cleared.
                    if (wordsCount < limit && wordsCount > 0) {
                        layout.errorView?.visibility = View.VISIBLE
                        layout.errorView?.text = String.format(
                                LocaleUtils.russian,
                                "%d / %d %s",
                                wordsCount,
                                limit,
                                layout.context.resources.getQuantityString(R.plurals.word_quantity, limit, limit)
                        )
                    } else {
                        layout.errorView?.visibility = View.INVISIBLE
                        layout.clearError()
                    }
                }
            }
        }
    }
}
