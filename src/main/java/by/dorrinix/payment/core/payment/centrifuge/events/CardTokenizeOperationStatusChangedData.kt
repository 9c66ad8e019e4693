/*
 * Holds the id and the non-null status of a card tokenize operation status change, nested in
 * CardTokenizeOperationStatusChangedEvent for Moshi's generated adapter.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonClass

import centrifuge.CentrifugeEventData

class CardTokenizeOperationStatusChangedEvent {
@JsonClass(generateAdapter = true)
data class CardTokenizeOperationStatusChangedData(
    val id: String,
    val status: Status,
) : CentrifugeEventData {

    // Prints the short class name only.
    override fun toString(): String = "CardTokenizeOperationStatusChangedData(id=$id, status=$status)"
}
}
