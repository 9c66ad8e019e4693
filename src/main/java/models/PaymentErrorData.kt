package models

/** The payment screen's error state: whether the last payment failed, and whether it was paid by a saved card. */
data class PaymentErrorData(
    val isError: Boolean = false,
    val isCreditCard: Boolean = false
)
