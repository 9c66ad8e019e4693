/*
 * Turns a proposals payload into task-and-proposal pairs, keeping only proposals that carry their
 * task. Total and page pass through unchanged.
 */
package by.dorrinix.sm.core.moshi.adapter

import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalsWithTasks
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalsWithTasksJson
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import com.squareup.moshi.FromJson

class ProposalsWithTasksAdapter {

    @FromJson
    fun fromJson(proposalsWithTasksJson: ProposalsWithTasksJson): ProposalsWithTasks {
        val result = mutableListOf<TaskWithProposal>()
        // Proposals without an embedded task are dropped here, so the list can be shorter than the
        // payload. This filter is what keeps the `!!` below from meeting a null task.
        val filteredProposals = proposalsWithTasksJson.proposals.filter { it.task != null }
        for (proposal in filteredProposals) {
            val task = proposal.task!!
            // The proposal is rebuilt field by field with two arguments passed as null, so the
            // stored proposal never carries those two values even if the payload had them.
            val items = Proposal(
                proposal.id,
                proposal.taskId,
                proposal.comment,
                proposal.status,
                proposal.executor,
                proposal.price,
                proposal.permissions,
                proposal.createdAt,
                proposal.updatedAt,
                proposal.commentsQty,
                null,
                null,
                proposal.unread,
                proposal.isSeen,
                proposal.isSticky,
            )
            result.add(TaskWithProposal(task, items))
        }
        // `total` and `page` come from the payload, not from the filtered count.
        return ProposalsWithTasks(result, proposalsWithTasksJson.total, proposalsWithTasksJson.page)
    }
}
