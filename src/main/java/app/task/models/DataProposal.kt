/*
 * Bundles a full task with one proposal, a user id and an optional, already formatted text for how
 * long ago it was created.
 */
package app.task.models

import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull

data class DataProposal(
    val task: TaskFull,
    val proposal: Proposal,
    val userId: Long,
    val createAgoTime: String?
)
