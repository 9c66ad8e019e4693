/*
 * Carries the payload of a proposal comment deletion event: the comment id and its proposal, both
 * nullable, so either may be absent.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.proposal.Proposal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payload.EventPayload

class ProposalCommentDeletedEvent {
    @JsonClass(generateAdapter = true)
    data class ProposalCommentDeletedData(
        @Json(name = "id") val id: Long?,
        @Json(name = "proposal") val proposal: Proposal?,
    ): EventPayload
}
