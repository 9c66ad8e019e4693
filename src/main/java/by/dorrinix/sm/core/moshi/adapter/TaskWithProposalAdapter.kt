/*
 * Pairs each task in a page with its proposal by matching `taskId`, keeping the page's total and
 * page number.
 */
package by.dorrinix.sm.core.moshi.adapter

import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.core.backend.entity.services.task.Tasks
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import com.squareup.moshi.FromJson

class TaskWithProposalAdapter {

    @FromJson
    fun fromJson(jsonTasks: Tasks): TasksWithProposals {
        val result = mutableListOf<TaskWithProposal>()
        for (task in jsonTasks.tasks) {
            // Only the first proposal with a matching task id is used; later ones are ignored. A
            // task with none gets a null proposal.
            val proposal = jsonTasks.proposal.firstOrNull { it.taskId == task.taskId }
            result.add(TaskWithProposal(task, proposal))
        }
        return TasksWithProposals(result, jsonTasks.total, jsonTasks.page)
    }
}
