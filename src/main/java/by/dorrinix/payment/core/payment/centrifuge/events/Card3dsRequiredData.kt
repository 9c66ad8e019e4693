/*
 * Payload of a 3ds-required event: id, status and the URL read from JSON key 3ds_url.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import events.EventData

class Card3dsRequiredEvent {
@JsonClass(generateAdapter = true)
data class Card3dsRequiredData(
    val id: String,
    val status: Status,
    @Json(name = "3ds_url") val url: String,
) : EventData
}
