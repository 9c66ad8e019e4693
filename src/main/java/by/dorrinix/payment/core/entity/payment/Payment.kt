/*
 * Groups the entity being paid for and the card, with an optional tokenize flag and an optional
 * return URL.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment (
    val entity: PaymentEntity,
    val card: PaymentCard,
    val tokenize: Boolean? = null,
    val returnUrl: String? = null
)
