/*
 * Required id, nullable status and dates; the snake_case JSON keys are named in OrderJsonAdapter.
 */
package by.dorrinix.payment.core.entity.subscriptions

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Order (
    val id: String,
    val status: OrderStatus?,
    val createdAt: Date?,
    val updatedAt: Date?,
)
