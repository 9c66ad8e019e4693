/*
 * Reacts to edits in the owner's card form, with mode choosing the action. Mode 0 moves focus to
 * the CVV once the expiry reaches 5 characters, as in "12/27", and modes 1–3 resubmit the form.
 * Any other mode resolves the card type from the number.
 */
package app.payment.card

import android.text.Editable
import android.text.InputFilter

import payment.input.CardTypeResolver

import com.google.android.gms.internal.measurement.w1_2

import app.core2.CodecHelpers

class CardInputWatcher(val owner: CardFormViewHolder, val mode: Int) : (Editable) -> Unit {
   override fun invoke(data: Editable) {
      when (mode) {
         // A complete expiry moves focus to the CVV field
         0 -> if (CodecHelpers.getTextString(owner.cardExpired).length == 5) {
            owner.cardCvv.requestFocus()
         }
         1 -> owner.submit()
         2 -> owner.submit()
         3 -> owner.submit()
         else -> {
            // The card type follows the number and sets the CVV hint and both length limits
            owner.cardType = CardTypeResolver.findCardType(data.toString())
            owner.cardCvvLayout.hint = owner.cardType?.code ?: w1_2.i(owner).getString(2131952344)
            // With no resolved type, the CVV allows 3 characters and the number 21. With a type,
            // its sizes apply, and reaching its max length moves focus to the expiry field.
            owner.cardCvv.filters = arrayOf(InputFilter.LengthFilter(owner.cardType?.codeSize ?: 3))
            owner.cardNumber.filters = arrayOf(InputFilter.LengthFilter(owner.cardType?.maxLength ?: 21))
            val cardType = owner.cardType
            if (cardType != null && CodecHelpers.getTextString(owner.cardNumber).length == cardType.maxLength) {
               owner.cardExpired.requestFocus()
            }
         }
      }
   }
}
