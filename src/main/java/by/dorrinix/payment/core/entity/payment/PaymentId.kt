/*
 * Wraps a payment identifier stored under the JSON key "id".
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentId(
    @Json(name =  "id") val paymentId: String
)
