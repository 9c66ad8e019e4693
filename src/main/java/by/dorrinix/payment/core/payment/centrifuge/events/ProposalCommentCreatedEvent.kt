/*
 * Holds the payload of a proposal comment creation event. Every field is nullable, so a key that
 * is missing or null reads as null rather than failing, and @Json maps the created_at key onto
 * createdAt.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.author.Author
import by.dorrinix.payment.core.entity.proposal.Proposal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payload.EventPayload
import java.util.Date

class ProposalCommentCreatedEvent {
    @JsonClass(generateAdapter = true)
    data class ProposalCommentCreatedData(
        @Json(name = "id") val id: Long?,
        @Json(name = "text") val text: String?,
        @Json(name = "author") val author: Author?,
        @Json(name = "created_at") val createdAt: Date?,
        @Json(name = "proposal") val proposal:Proposal?,
    ): EventPayload
}
