/*
 * Holds the id and Status of a card authorization status change event.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonClass

import events.EventData

class CardAuthStatusChangedEvent {
@JsonClass(generateAdapter = true)
data class CardAuthStatusChangedData(
    val id: String,
    val status: Status,
) : EventData
}
