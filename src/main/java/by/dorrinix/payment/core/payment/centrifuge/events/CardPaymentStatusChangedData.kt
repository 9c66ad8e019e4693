/*
 * Holds the id and status of a card payment status change, nested in
 * CardPaymentStatusChangedEvent, and gets a generated Moshi adapter.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonClass

import centrifuge.CentrifugeEventData

class CardPaymentStatusChangedEvent {
@JsonClass(generateAdapter = true)
data class CardPaymentStatusChangedData(
    val id: String,
    val status: Status,
) : CentrifugeEventData {

    // Prints the short class name only.
    override fun toString(): String = "CardPaymentStatusChangedData(id=$id, status=$status)"
}
}
