/*
 * Pairs a created proposal comment with whether it begins a group.
 */
package app.payment.comment

import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent.ProposalCommentCreatedData

data class CommentData(
    val comment: ProposalCommentCreatedData,
    val startGroup: Boolean
)
