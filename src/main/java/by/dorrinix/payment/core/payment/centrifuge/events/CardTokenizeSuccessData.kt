/*
 * Holds a card tokenize success event whose id and cardId may both be null; its adapter never
 * requires either one.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonClass

import centrifuge.CentrifugeEventData

class CardTokenizeSuccessEvent {
@JsonClass(generateAdapter = true)
data class CardTokenizeSuccessData(
    val id: String?,
    val cardId: String?,
) : CentrifugeEventData {

    // Prints the short class name only.
    override fun toString(): String = "CardTokenizeSuccessData(id=$id, cardId=$cardId)"
}
}
