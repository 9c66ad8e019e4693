package by.dorrinix.sm.feature.user_offer_tasks

import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals

/**
 * What one load of the offer tasks gave: nothing yet (the load has started), the tasks with their page, or a
 * failure.
 */
sealed class TasksLoadResult {

    class Success(response: TasksWithProposals) : TasksLoadResult() {
        val tasks: List<TaskWithProposal> = response.tasks
        val page: Page? = response.page
    }

    class Failure(val error: Throwable) : TasksLoadResult()

    object Empty : TasksLoadResult()
}
