/*
 * Carries the payload of a subscription status change event, with entity_type and entity_id both
 * kept as strings. Every field is nullable, so keys that are absent or null decode to null rather
 * than failing.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.feature.Feature
import by.dorrinix.payment.core.entity.subscriptions.SubscriptionStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payload.EventPayload

class SubscriptionStatusChangedEvent {
    @JsonClass(generateAdapter = true)
    data class SubscriptionStatusChangedData(
        @Json(name = "id") val id: Long?,
        @Json(name = "status") val status: SubscriptionStatus?,
        @Json(name = "entity_type") val entityType: String?,
        @Json(name = "entity_id") val entityId: String?,
        @Json(name = "feature") val feature: Feature?,
    ) : EventPayload
}
