/*
 * Pairs the section balances under items with the discounts, and either list may be null when the
 * JSON omits it or sends null.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import by.dorrinix.sm.core.backend.entity.services.task.RespondSectionBalance
import by.dorrinix.sm.core.backend.entity.services.task_respond.Discount

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProposalPrices(
    @Json(name = "items") val items: List<RespondSectionBalance>?,
    @Json(name = "discounts") val discounts: List<Discount>?
)
