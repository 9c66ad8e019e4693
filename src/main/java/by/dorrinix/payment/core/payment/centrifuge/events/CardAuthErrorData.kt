/*
 * CardAuthErrorData holds a required id, message and an arbitrary JSON data value.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonClass

import events.EventData

class CardAuthErrorEvent {
@JsonClass(generateAdapter = true)
data class CardAuthErrorData(
    val id: String,
    val message: String,
    val data: Any,
) : EventData
}
