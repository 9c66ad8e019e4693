package app.payment.card

import android.content.Context

/**
 * Each field is the message for one input. A null field leaves that input's current error as it
 * is.
 */
data class CardError(
    val cardNumberError: String? = null,
    val cardExpiredError: String? = null,
    val cardCvvError: String? = null,
) {
    /** This error with the message for the card field the payment API's key names; other keys leave it as it is. */
    fun withFieldError(key: String?, context: Context): CardError = when (key) {
        "sender_card.number" -> copy(cardNumberError = context.getString(2131952355))
        "sender_card.number_length" -> copy(cardNumberError = context.getString(2131952370))
        "sender_card.verification_value" -> copy(cardCvvError = context.getString(2131952353))
        "sender_card.verification_value_lenght" -> copy(cardCvvError = context.getString(2131952368))
        "sender_card.expired" -> copy(cardExpiredError = context.getString(2131952346))
        "sender_card.exp_empty" -> copy(cardExpiredError = context.getString(2131952354))
        "sender_card.exp_month" -> copy(cardExpiredError = context.getString(2131952369))
        else -> this
    }
}
