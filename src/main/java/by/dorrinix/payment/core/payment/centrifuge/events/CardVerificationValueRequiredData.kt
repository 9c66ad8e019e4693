/*
 * Holds a card verification value required event. id, message and data are all required, with data
 * typed as Any, and Moshi generates its adapter.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonClass

import centrifuge.CentrifugeEventData

class CardVerificationValueRequiredEvent {
@JsonClass(generateAdapter = true)
data class CardVerificationValueRequiredData(
    val id: String,
    val message: String,
    val data: Any,
) : CentrifugeEventData {

    // Prints the short class name only.
    override fun toString(): String =
        "CardVerificationValueRequiredData(id=$id, message=$message, data=$data)"
}
}
