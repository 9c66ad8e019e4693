/*
 * Wraps a PaymentCard under "encrypted_card". Because type and return_url have defaults, a caller
 * can pass only encryptedCard.
 */
package by.dorrinix.payment.core.entity.card

import by.dorrinix.payment.core.entity.payment.PaymentCard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCardBody(
        @Json(name = "type") val type: String = "bepaid",
        @Json(name = "return_url") val returnUrl: String = "https://www.shop.example/",
        @Json(name = "encrypted_card") val encryptedCard: PaymentCard
)
