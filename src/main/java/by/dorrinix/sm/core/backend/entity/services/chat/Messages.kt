/*
 * Holds one page of proposal comments, read from the JSON key comments, together with its Page and
 * a total count; all three keys are required when reading.
 */
package by.dorrinix.sm.core.backend.entity.services.chat

import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent.ProposalCommentCreatedData
import by.dorrinix.sm.core.backend.entity.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Messages(
    @Json(name = "comments")
    val messages: List<ProposalCommentCreatedData>,

    @Json(name = "page")
    val page: Page,

    @Json(name = "total")
    val total: Int,
)
