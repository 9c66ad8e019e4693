/*
 * Card-input helpers: finding a card type from the leading digits typed, picking a brand icon, and
 * checking an MM / YYYY expiry against DateSource's current date. findCardType tries every number
 * in each type's pattern ranges as a prefix of the entered digits and keeps the best full match.
 */
package payment.input

import androidx.annotation.DrawableRes
import by.dorrinix.payment.R
import by.dorrinix.payment.core.utils.CreditCardUtils.CardTypes
import time.DateSource

object CardTypeResolver {
    /**
     * Spaces are stripped first, so "4111 11" is matched as "411111"; if no prefix matches, the
     * result is null.
     */
    fun findCardType(creditCard: String): CardTypes? {
        val enteredDigits = creditCard.replace(" ", "")
        var cardType: CardTypes? = null
        var maxCloseness = 0
        CardTypes.values().forEach { type ->
            type.patterns.forEach { pattern ->
                var b = pattern.first
                val withB = pattern.last
                while (b <= withB) {
                    val closeness = b.toString()
                    var numClose = 0
                    for (i in 0 until closeness.length) {
                        // Input shorter than the candidate stops the comparison, so that candidate
                        // cannot fully match.
                        if (enteredDigits.length <= i) {
                            break
                        }
                        if (closeness[i] == enteredDigits[i]) {
                            numClose++
                        } else {
                            break
                        }
                    }
                    // Only a candidate matched digit for digit counts. For example, with input
                    // "5412" and a range 51..55, "54" matches 2 digits.
                    if (numClose == closeness.length) {
                        // A longer match wins, and with >= an equally long match from a later type
                        // or pattern replaces the earlier one.
                        if (numClose >= maxCloseness) {
                            maxCloseness = numClose
                            cardType = type
                        }
                    }
                    // The loop exits at the range end before incrementing, so b never steps past
                    // withB.
                    if (b == withB) {
                        break
                    }
                    b++
                }
            }
        }
        return cardType
    }

    @DrawableRes
    fun cardIconRes(predicate: Boolean): Int {
        return if (predicate) {
            R.drawable.ic_card_visa
        } else {
            R.drawable.ic_card_mastercard
        }
    }

    /**
     *
     * @param month MM
     * @param year YYYY
     */
    fun isExpired(month: String?, year: String?): Boolean {
        // A missing month or year counts as not expired.
        if (month.isNullOrEmpty() || year.isNullOrEmpty()) {
            return false
        }
        val enteredYear: String = try {
            // The last two digits of a four-digit year, e.g. "2031" gives "31"; anything shorter
            // than four characters returns false.
            year.substring(2, 4)
        } catch (e: StringIndexOutOfBoundsException) {
            return false
        }
        val dateSource = DateSource.getInstance()
        val currentMonth = dateSource.currentMonth().value
        // The current year reduced to two digits so it compares with the entered year, e.g. 2025
        // becomes 25.
        val currentYear = dateSource.currentYear()
            .toString()
            .substring(2, 4)
            .toInt()
        // Expired means an earlier year, or the same year with an earlier month. For example, "05"
        // and "2024" in 2025 gives 24 < 25, so true; a non-numeric value gives false.
        return try {
            val enteredYearNumber: Int = enteredYear.toInt()
            val enteredMonthNumber: Int = month.toInt()
            enteredYearNumber < currentYear ||
                    enteredYearNumber == currentYear && enteredMonthNumber < currentMonth
        } catch (e: Exception) {
            false
        }
    }
}
