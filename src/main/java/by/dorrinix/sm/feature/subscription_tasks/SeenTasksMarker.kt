/*
 * Marks tasks whose ids appear in the incoming set as seen, changing the held TasksWithProposals
 * in place and returning it.
 */
package by.dorrinix.sm.feature.subscription_tasks

import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import functions.ResultMapper

class SeenTasksMarker(proposals: TasksWithProposals, kind: Int) : ResultMapper {
    val kind: Int
    val proposals: TasksWithProposals

    init {
        this.kind = kind
        this.proposals = proposals
    }

    override fun apply(output: Any): Any {
        val taskKeys = output as Set<Any?>
        for (proposal in proposals.tasks) {
            // Only tasks whose getIsUnseen() is exactly true are checked against the set.
            if (proposal.task.getIsUnseen() == true) {
                if (taskKeys.contains(proposal.task.taskId)) {
                    proposal.task.isSeen = true
                }
            }
        }
        return proposals
    }
}
