/*
 * Builds the Epoxy list of tasks plus an optional footer that shows an error or progress. Setters
 * change the task list, the footer state or the profile id, then call requestModelBuild.
 * buildModels turns the current fields into one TaskModel per task, keyed by taskId, and adds a
 * footer model while error is non-null. The executor proposal status decides whether proposal info
 * is shown and whether the task is marked as having an executor.
 */
package by.dorrinix.sm.feature.all_tasks.controller

import app.format.DateFormatter
import android.content.Context
import android.support.v4.media.session.a_2
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import com.airbnb.epoxy.EpoxyController
import e5.ProposalInfo
import e5.TaskFilterListener
import app.belsaria.epoxy.ErrorOrProgressModel_
import app.belsaria.epoxy.TaskModel
import footer.FooterState
import proposals.ProposalStatus as ProposalStatus2

open class TaskFilterController(
    val context: Context,
    val listener: TaskFilterListener
) : EpoxyController() {

    var error: FooterState? = null
    var executorProposalStatus: ProposalStatus2? = null
    var profileId: Long = 0

    val tasks: MutableList<TaskWithProposal> = ArrayList()

    init {
        // Epoxy filters out models whose id repeats an earlier one, so two tasks with the same
        // taskId produce a single row.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        tasks.forEach { task ->
            val taskModel = TaskModel()
            taskModel.id(task.task.taskId)
            taskModel.task(task.task)
            taskModel.unread(task.proposal?.unread)

            // This is true for every status except DECLINED, including null, so ProposalInfo is
            // built even when the task has no proposal.
            val hasProposal = executorProposalStatus != ProposalStatus2.DECLINED
            taskModel.proposalInfo(
                if (hasProposal) {
                    ProposalInfo(
                        task.proposal,
                        DateFormatter.formatRelativeTimeWithSuffix(
                            context, task.proposal?.createdAt, R.string.gc_proposal_created_at_plus
                        )
                    )
                } else null
            )
            taskModel.listener(listener)
            taskModel.profileId(profileId)
            // A null status means no executor, whatever each task's own proposal holds.
            taskModel.hasExecutor(executorProposalStatus != null)
            add(taskModel)
        }

        if (error != null) {
            val footer = ErrorOrProgressModel_()
            footer.id("error")
            footer.setOnFooterClickListener(listener)
            footer.setError(error)
            add(footer)
        }
    }

    fun setExecutorProposalView(executorProposalStatus: ProposalStatus2) {
        // No model build is requested here, so the new status shows up only on the next build.
        this.executorProposalStatus = executorProposalStatus
    }

    private fun showFooter(isError: Boolean, reason: String? = null) {
        error = FooterState(isError, reason)
        requestModelBuild()
    }

    fun hideFooter() {
        error = null
        requestModelBuild()
    }

    fun showFooterError(reason: String?) = showFooter(true, reason)

    /**
     * Progress is a non-error footer with no reason.
     */
    fun showFooterProgress() = showFooter(false)

    fun setTasks(tasks: List<TaskWithProposal>, profileId: Long) {
        // The profile id is stored before the build so every model built next receives it.
        this.profileId = profileId

        a_2.E(tasks, this.tasks)

        requestModelBuild()
    }

    fun updateTask(taskWithProposal: TaskWithProposal) {
        val index =
            tasks.indexOfFirst { task -> task.task.taskId == taskWithProposal.task.taskId }
        // The list is rebuilt only when a row matched; an unknown task is ignored.
        if (index != -1) {
            tasks[index] = taskWithProposal
            requestModelBuild()
        }
    }

    fun appendTasks(tasks: List<TaskWithProposal>) {
        // Appending clears the footer, so a leftover error or progress row does not stay under the
        // new tasks.
        error = null
        this.tasks.addAll(tasks)

        requestModelBuild()
    }
}
