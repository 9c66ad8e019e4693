package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonClass

import events.EventData

@JsonClass(generateAdapter = true)
internal data class CardAuthStatusChangedData(
    val id: String,
    val status: Status,
) : EventData
