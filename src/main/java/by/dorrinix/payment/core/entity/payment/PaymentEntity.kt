/*
 * Identifies what a payment is for: a project, a type and an optional id. The enums map to the
 * JSON strings "subscriptions", "sm" and "order".
 */
package by.dorrinix.payment.core.entity.payment

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentEntity(
    val project: PaymentProject,
    val type: PaymentType,
    val id: String?
) {
    @Keep
    enum class PaymentType {
        @Json(name = "order") ORDER
    }

    @Keep
    enum class PaymentProject {
        @Json(name = "subscriptions") SUBSCRIPTIONS,
        @Json(name = "sm") SERVICES
    }
}
