/*
 * Pairs a task with an optional proposal, which can be replaced later.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import androidx.annotation.Keep
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal

@Keep
data class TaskWithProposal(
    val task: Task,
    var proposal: Proposal?
) {
    /**
     * True if the resolved status is DELETED or deleted is non-null.
     */
    fun isDeleted() = task.resolveStatus() == TaskStatus.DELETED || task.deleted != null
}
