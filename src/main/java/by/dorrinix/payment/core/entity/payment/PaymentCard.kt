/*
 * Card details as optional strings, each defaulting to null; its JSON adapter writes them under
 * keys that differ from these property names.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentCard(
    val cardId: String? = null,
    val cardNumber: String? = null,
    val cardMonth: String? = null,
    val cardYear: String? = null,
    val cardCvv: String? = null,
)
