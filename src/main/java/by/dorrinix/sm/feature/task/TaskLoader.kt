/*
 * Builds the next stream in the task loading chain, with kind choosing the step. Kind 0 receives
 * the proposals of an already loaded task and either refetches the task's first page or passes the
 * proposals on. Every other kind pairs the held task with the current profile through the
 * two-argument apply of TaskMappers.
 */
package by.dorrinix.sm.feature.task

import by.dorrinix.sm.core.backend.entity.services.proposal.Proposals
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.interactor.ProfileInteractor
import io.reactivex.rxjava3.functions.Function

class TaskLoader(
    val taskFull: TaskFull,
    val presenter: TaskPresenter,
    val kind: Int
) :
    Function<Any, Any> {

    override fun apply(value: Any): Any {

        when (kind) {
            0 -> {
                val proposals = value as Proposals
                val task = taskFull
                val stream =
                    if (!proposals.isFirstProposalExecutor(task.executorId) && task.hasExecutor())
                        presenter.taskRepository.fetchTask(
                            presenter.taskModel.authManager.cachedAccessToken() ?: "",
                            presenter.taskId,
                            page = 1
                        ).d()
                    else
                        nb.e_2.j(proposals)

                // Set only while null, so the first pass decides the value and later passes keep
                // it. The task success handler in TaskPresenterCallbacks resets it to null, which
                // lets the next pass decide again.
                if (presenter.isExpanded == null) {
                    presenter.isExpanded =
                        task.hasExecutor() && proposals.isFirstProposalExecutor(task.executorId)
                }

                return stream
            }
            else -> return nb.e_2.b(
                nb.e_2.j(taskFull),
                ProfileInteractor.getProfile(presenter.profileInteractor),
                TaskMappers.PROPOSALS_ERROR_MAPPER_5
            )
        }
    }
}
