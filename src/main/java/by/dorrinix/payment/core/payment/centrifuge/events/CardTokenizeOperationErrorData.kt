/*
 * Holds a card tokenize operation error. id, message and data are required, while status may be
 * null or absent.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonClass

import centrifuge.CentrifugeEventData

class CardTokenizeOperationErrorEvent {
@JsonClass(generateAdapter = true)
data class CardTokenizeOperationErrorData(
    val id: String,
    val status: Status?,
    val message: String,
    val data: Any,
) : CentrifugeEventData {

    // Prints the short class name only.
    override fun toString(): String =
        "CardTokenizeOperationErrorData(id=$id, status=$status, message=$message, data=$data)"
}
}
