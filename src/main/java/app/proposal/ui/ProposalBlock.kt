/*
 * Base for proposal card sections. A caller assigns dataProposal, calls bindViews with the card
 * view, then render. Every helper reads dataProposal, so calling one before assignment throws.
 */
package app.proposal.ui

import android.view.View
import app.task.models.DataProposal
import app.util5.isNonZero
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import by.dorrinix.sm.feature.task.TaskRole

abstract class ProposalBlock {

    lateinit var dataProposal: DataProposal
    val hasExecutorFlag
        get() = dataProposal.proposal.executor?.isPremium == true

    /**
     * True when the proposal is permitted or has comments, unless the user is an executor who is
     * the task's chosen, non-premium executor on an ACCEPTED task.
     */
    fun isVisibleFor(userKey: TaskRole): Boolean =
        (dataProposal.proposal.isPermitted() || dataProposal.proposal.commentsCount.isNonZero)
                && (userKey != TaskRole.EXECUTOR || !isExecutorMatch
                || dataProposal.task.resolveStatus() != TaskStatus.ACCEPTED
                || hasExecutorFlag)

    /**
     * Needs review permission, where missing permissions count as false, a matching executor, and
     * an id equal to the task's profileId.
     */
    fun isAllowedFor(id: Long): Boolean =
        (dataProposal.task.permissions?.review ?: false)
                && isExecutorMatch
                &&
                dataProposal.task.profileId == id

    val isExecutorMatch
        get() = dataProposal.task.executorId == dataProposal.proposal.executor?.id

    /** The proposal was seen (read) by the task's author: the card shows the read icon and read colors. */
    val isVisibleIcon
        get() = dataProposal.proposal.isSeen == true

    abstract fun render()
    abstract fun bindViews(view: View)
}
