/*
 * Wraps a single proposal id, a required long read from the proposal_id key.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProposalId(
    @Json(name = "proposal_id") val proposalId: Long,
)
