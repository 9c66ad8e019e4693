/*
 * Wraps a nullable BalancePayload as event data nested under BalanceChangedEvent for Moshi
 * decoding.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.account.BalancePayload

import com.squareup.moshi.JsonClass

import events.EventData

class BalanceChangedEvent {
@JsonClass(generateAdapter = true)
data class BalanceChangedData(
    val payload: BalancePayload?
) : EventData
}
