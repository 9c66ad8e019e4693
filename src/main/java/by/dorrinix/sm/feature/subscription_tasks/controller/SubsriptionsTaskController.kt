/*
 * Builds the list models for the subscription task list: one task item per entry in the inherited
 * `tasks`, then an error footer when `error` is set. Each item gets the same listener, profile id
 * and subscription id from the controller. The `setTasks` overload stores the subscription id and
 * then delegates to the base `setTasks`.
 */
package by.dorrinix.sm.feature.subscription_tasks.controller

import android.content.Context
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.feature.all_tasks.controller.TaskFilterController
import app.belsaria.epoxy.ErrorOrProgressModel_
import app.format.DateFormatter
import proposals.ProposalStatus
import app.belsaria.epoxy.TaskModel as TaskItemModel
import e5.ProposalInfo
import e5.TaskFilterListener as TaskListener

class SubsriptionsTaskController(
    context: Context,
    listener: TaskListener,
) : TaskFilterController(context, listener) {

    /**
     * Stays -1 unless a caller of the three-argument `setTasks` passes another id.
     */
    private var subscriptionId = -1L

    override fun buildModels() {
        for (data in tasks) {
            TaskItemModel().apply {
                id(data.task.taskId)
                task(data.task)
                // Null when the task has no proposal.
                unread(data.proposal?.unread)
                // `executorProposalStatus` belongs to the controller, not to the task, so a
                // DECLINED status removes proposal info from every item at once.
                val proposal = if (
                    executorProposalStatus == ProposalStatus.DECLINED
                ) {
                    null
                } else {
                    // Built even when `data.proposal` is null, so the item still receives a
                    // wrapper around a null proposal.
                    ProposalInfo(
                        data.proposal,
                        DateFormatter.formatRelativeTimeWithSuffix(context, data.proposal?.createdAt, R.string.time_suffix),
                    )
                }
                proposalInfo(proposal)
                listener(this@SubsriptionsTaskController.listener)
                profileId(this@SubsriptionsTaskController.profileId)
                // True for any known status, including DECLINED.
                hasExecutorProposal(executorProposalStatus != null)
                subscriptionId(this@SubsriptionsTaskController.subscriptionId)
            }.let { add(it) }
        }
        // Added after the loop, so the footer is always the last model.
        error?.let { error ->
            ErrorOrProgressModel_()
                .id("error")
                .setOnFooterClickListener(listener)
                .setError(error)
                .let { add(it) }
        }
    }

    fun setTasks(tasks: List<TaskWithProposal>, profileId: Long, subscriptionId: Long = -1L) {
        // Assigned before the base call, so the id is already set when that call runs.
        this.subscriptionId = subscriptionId
        setTasks(tasks, profileId)
    }

}
