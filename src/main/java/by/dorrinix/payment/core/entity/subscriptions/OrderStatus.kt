/*
 * Order payment states; @Json gives each constant's JSON string and @Keep preserves them for
 * Moshi's lookup.
 */
package by.dorrinix.payment.core.entity.subscriptions

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class OrderStatus {
    @Json(name = "pending")
    PENDING,

    @Json(name = "partially_paid")
    PARTIALLY_PAID,

    @Json(name = "fully_paid")
    FULLY_PAID,

    @Json(name = "failed")
    FAILED,
}
