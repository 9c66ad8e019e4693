/*
 * Resolves the card type from the card number on every edit and adapts the CVV hint, the CVV and
 * number length limits, and focus to that type.
 */
package app.models

import android.text.Editable
import android.text.InputFilter
import payment.input.CardTypeResolver.findCardType
import com.google.android.gms.internal.measurement.w1_2
import extensions.textString

class CardInputCallback(
    private val holder: CardNewHolder
) : (Editable) -> Unit {
    override fun invoke(s: Editable) {
        holder.cardType = findCardType(s.toString())

        holder.cardCvvLayout.hint = holder.cardType?.code ?: w1_2.i(holder).getString(2131952344)
        holder.cardCvv.filters = arrayOf(InputFilter.LengthFilter(holder.cardType?.codeSize ?: 3))
        holder.cardNumber.filters = arrayOf(InputFilter.LengthFilter(holder.cardType?.maxLength ?: 21))

        val cardType = holder.cardType

        // Focus jumps only once the number reaches the resolved type's max length; with no
        // resolved type it stays put.
        if (cardType != null && holder.cardNumber.textString.length == cardType.maxLength) {
            holder.cardExpired.requestFocus()
        }
    }
}
