/*
 * Pairs a section id with a quantity, both required, for JSON exchange through Moshi.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProposalItem(
    @Json(name = "section_id") val sectionId: Int,
    @Json(name = "qty") val count: Int
)
