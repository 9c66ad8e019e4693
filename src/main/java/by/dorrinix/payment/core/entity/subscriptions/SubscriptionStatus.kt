/*
 * Subscription states, each read and written in JSON as its lowercase @Json name; @Keep preserves
 * them.
 */
package by.dorrinix.payment.core.entity.subscriptions

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class SubscriptionStatus {
    @Json(name = "active")
    ACTIVE,

    @Json(name = "pending")
    PENDING,

    @Json(name = "suspended")
    SUSPENDED
}
