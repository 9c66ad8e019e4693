/*
 * Carries a required list of proposal ids under the JSON key proposals_ids.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProposalIds(
    @Json(name = "proposals_ids") val proposalIds: List<Long>,
)
