package by.dorrinix.sm.core.backend.entity.services.order

import by.dorrinix.payment.core.entity.payment.PaymentEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body that pays an order from the account balance: which order (project, type and id).
 */
@JsonClass(generateAdapter = true)
data class OrderAccount(
    @Json(name = "entity") val entity: PaymentEntity
)
