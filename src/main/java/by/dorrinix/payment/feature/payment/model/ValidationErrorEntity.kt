package by.dorrinix.payment.feature.payment.model

/**
 * The card form's validation errors (field key, message) and the card selected when they were
 * found.
 */
data class ValidationErrorEntity(
    val errors: List<Pair<*, *>>,
    val cardId: String?,
)
