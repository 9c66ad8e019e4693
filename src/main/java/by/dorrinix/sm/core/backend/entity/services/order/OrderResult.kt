package by.dorrinix.sm.core.backend.entity.services.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to paying an order from the account: the payment, its order and its status.
 */
@JsonClass(generateAdapter = true)
data class OrderResult(
    @Json(name = "id") val id: String?,
    @Json(name = "order_id") val orderId: String?,
    @Json(name = "status") val status: String?
)
