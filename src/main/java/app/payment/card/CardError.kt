package app.payment.card

/**
 * Each field is the message for one input. A null field leaves that input's current error as it
 * is.
 */
data class CardError(
    val cardNumberError: String? = null,
    val cardExpiredError: String? = null,
    val cardCvvError: String? = null,
)
