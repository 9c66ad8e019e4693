/*
 * Request body listing the subscription ids to order; the payment method defaults to card.
 */
package by.dorrinix.payment.core.entity.subscriptions.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderRequest(
    val subscriptions: List<Long>,
    @Json(name = "payment_method") val paymentMethod: String = "card"
)
