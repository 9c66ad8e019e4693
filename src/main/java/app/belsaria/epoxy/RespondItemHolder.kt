/*
 * Holds the views of one respond list item, each looked up by resource id through create. It adds
 * two helpers. bindProposalStatus shows or hides the proposal icon and count together and maps the
 * status to a drawable. matchesTaskOrProposal is a static check that relates a task's executor to
 * a proposal's executor or to the current user. Callers fill the remaining views directly through
 * the public properties.
 */
package app.belsaria.epoxy

import by.dorrinix.sm.R
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core2.CodecHelpers.setInvisible
import app.core2.CodecHelpers.setVisible
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.backend.entity.services.task.Task
import app.belsaria.epoxy.ProposalIconStatus as TaskStatus
import by.dorrinix.sm.ui.widget.CounterView
import by.dorrinix.sm.ui.widget.ExpandableTextView
import viewholder.BaseViewHolder

class RespondItemHolder : BaseViewHolder() {

    val itemLayout by create<LinearLayout>(R.id.itemLayout)
    val title by create<TextView>(R.id.title)
    val description by create<TextView>(R.id.description)
    val closeIcon by create<View>(R.id.closeIcon)
    val closeStatus by create<TextView>(R.id.closeStatus)
    val proposalsIcon by create<ImageView>(R.id.proposalsIcon)
    val proposalsCount by create<TextView>(R.id.proposalsCount)
    val proposalNewCount by create<CounterView>(R.id.proposalNewCount)
    val comment by create<ExpandableTextView>(R.id.comment)
    val commentRelativeDate by create<TextView>(R.id.commentRelativeDate)
    val price by create<TextView>(R.id.price)
    val commentsCounterDivider by create<View>(R.id.commentsCounterDivider)
    val commentsNewCount by create<CounterView>(R.id.commentsNewCount)
    val proposalBlock by create<FrameLayout>(R.id.proposalBlock)
    val commentContainer by create<FrameLayout>(R.id.commentContainer)
    val contactsContainer by create<ViewGroup>(R.id.contactsContainer)
    val messagesFromContactsContainer by create<ViewGroup>(R.id.messages_from_contacts_container)
    val messagesFromContactsCount by create<TextView>(R.id.messages_from_contacts_count)
    val commentsContactNewCount by create<CounterView>(R.id.commentsContactNewCount)
    val messagesFromContacts by create<View>(R.id.messages_from_contacts)
    val phones by create<ViewGroup>(R.id.phones)
    val createReviewButton by create<View>(R.id.createReviewButton)

    val isNewLabel by create<View>(R.id.isNewLabel)
    val dividerShadow by create<View>(R.id.dividerShadow)
    val contactsDivider by create<View>(R.id.contactsDivider)

    /**
     * The status is consulted only when hasProposal is true, so it may be null on the hiding path.
     */
    fun bindProposalStatus(
            hasProposal: Boolean,
            proposalStatus: TaskStatus?
    ) {
        if (hasProposal) {
            proposalsIcon.setVisible()
            // A null or unlisted status maps to resource 0, which leaves the ImageView with no
            // drawable while it is still shown.
            proposalsIcon.setImageResource(when (proposalStatus) {
                TaskStatus.NEW -> R.drawable.ic_proposal_new
                TaskStatus.WON -> R.drawable.ic_proposal_won
                TaskStatus.CREATED -> R.drawable.ic_proposal_created
                TaskStatus.REVISION -> R.drawable.ic_proposal_revision
                else -> 0
            })
            proposalsCount.setVisible()
        } else {
            // The previous drawable is not cleared here, so a recycled holder keeps its last icon
            // while hidden.
            proposalsIcon.setInvisible()
            proposalsCount.setInvisible()
        }
    }

    companion object {

        /**
         * Returns true only when the task has an executor id that equals either the proposal's
         * executor id or userId. For example, executorId 7 with proposal executor 9 and userId 7
         * gives true. A null executorId gives false even when the proposal executor is also
         * missing.
         */
        fun matchesTaskOrProposal(
            task: Task,
            proposal: Proposal,
            userId: Long
        ): Boolean {
            // The elvis applies only to a null executorId, because the comparisons always yield a
            // Boolean. A null proposal executor compares as unequal to a non-null id.
            return task.executorId?.let { taskExecutorId ->
                taskExecutorId == proposal.executor?.id || taskExecutorId == userId
            } ?: false
        }
    }

}
