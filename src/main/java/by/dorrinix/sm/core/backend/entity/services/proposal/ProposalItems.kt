/*
 * Wraps the list of proposal items carried under the JSON key items.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProposalItems(
  @Json(name = "items") val items: List<ProposalItem>
)
