/*
 * Shows one task of an executor's task list in a RespondItemHolder. A controller fills the model
 * through the chained setters, Epoxy compares models with equals and hashCode, and bind writes the
 * row. bindTask sets the title, text, price, count and label, then bind sets the proposal block,
 * rebuilds the phone views and shows or hides the review button. Every click goes to the
 * TaskFilterListener and does nothing while it is null.
 */
package app.belsaria.epoxy

import android.view.View
import android.widget.TextView
import app.ui.compose2.UiUtils
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.Task
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.core.backend.entity.services.task.Unread
import com.airbnb.epoxy.EpoxyModelWithHolder
import e5.ProposalInfo
import e5.TaskFilterListener

/**
 * One task of an executor's task list: title, description, price and proposals count, the "new"
 * label while the task has unread updates, the executor's own proposal (its comment, when it was
 * made, the chat) when there is one, the customer's phones and the review button.
 */
class TaskModel : EpoxyModelWithHolder<RespondItemHolder>() {

    var task: Task? = null
    var unread: Unread? = null
    var proposalInfo: ProposalInfo? = null
    var listener: TaskFilterListener? = null
    /**
     * bind never reads profileId or subscriptionId; they count only in equals and hashCode, so
     * changing one still makes Epoxy rebind the row.
     */
    var profileId: Long = 0
    var hasExecutor: Boolean = false
    var subscriptionId: Long = -1L

    fun task(task: Task?) = apply { this.task = task }

    fun unread(unread: Unread?) = apply { this.unread = unread }

    fun proposalInfo(proposalInfo: ProposalInfo?) = apply { this.proposalInfo = proposalInfo }

    fun listener(listener: TaskFilterListener?) = apply { this.listener = listener }

    fun profileId(profileId: Long) = apply { this.profileId = profileId }

    fun hasExecutor(hasExecutor: Boolean) = apply { this.hasExecutor = hasExecutor }

    /** Same as [hasExecutor], under the name the subscription tasks list uses. */
    fun hasExecutorProposal(hasExecutorProposal: Boolean) = hasExecutor(hasExecutorProposal)

    fun subscriptionId(subscriptionId: Long) = apply { this.subscriptionId = subscriptionId }

    override fun getDefaultLayout(): Int = R.layout.item_task

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskModel || !super.equals(other)) return false
        // The listener is left out, so a model that differs only in its listener counts as
        // unchanged.
        return task == other.task && unread == other.unread && proposalInfo == other.proposalInfo &&
            profileId == other.profileId && hasExecutor == other.hasExecutor && subscriptionId == other.subscriptionId
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (task?.hashCode() ?: 0)
        result = 31 * result + (unread?.hashCode() ?: 0)
        result = 31 * result + (proposalInfo?.hashCode() ?: 0)
        result = 31 * result + profileId.hashCode()
        result = 31 * result + hasExecutor.hashCode()
        result = 31 * result + subscriptionId.hashCode()
        return result
    }

    override fun createNewHolder(parent: android.view.ViewParent): RespondItemHolder = RespondItemHolder()

    override fun bind(holder: RespondItemHolder) {
        // Without a task, bind returns at once and the reused views keep whatever an earlier bind
        // set.
        val task = task ?: return
        val context = holder.itemLayout.context
        holder.itemLayout.setOnClickListener { listener?.openTaskDetails(task.taskId) }
        holder.bindTask(task, unread)

        val proposal = proposalInfo?.proposal
        // Both are needed: hasExecutor true with no proposal hides the block, and so does a
        // proposal with hasExecutor false.
        if (hasExecutor && proposal != null) {
            holder.proposalBlock.visibility = View.VISIBLE
            holder.comment.text = proposal.comment
            holder.commentRelativeDate.text = proposalInfo?.createdAtText
            holder.proposalBlock.setOnClickListener { listener?.onProposalClicked(TaskWithProposal(task, proposal)) }
            holder.messagesFromContacts.setOnClickListener { listener?.openChat(task.taskId, proposal.id) }
        } else {
            holder.proposalBlock.visibility = View.GONE
        }

        // Holders are reused, so the old phone views are removed first; a null contact or phone
        // list then leaves the container empty.
        holder.phones.removeAllViews()
        task.contact?.phones.orEmpty().forEach { phone ->
            val phoneView = TextView(context)
            phoneView.text = phone
            phoneView.setOnClickListener { listener?.call(phone) }
            holder.phones.addView(phoneView)
        }

        // The executor reviews the customer who posted the task.
        val customerId = task.profileId
        // A null permissions object or review flag counts as false, and a null customer id also
        // hides the button.
        if (task.permissions?.review == true && customerId != null) {
            holder.createReviewButton.visibility = View.VISIBLE
            holder.createReviewButton.setOnClickListener { listener?.openTaskReview(task.taskId, customerId) }
        } else {
            holder.createReviewButton.visibility = View.GONE
        }
    }
}

/** The task row's own part, in both task lists: title, description, price, proposals count, "new" while unread. */
internal fun RespondItemHolder.bindTask(task: Task, unread: Unread?) {
    title.text = task.title
    description.text = task.description
    // A null price sets null text, which empties the field.
    price.text = task.price?.let { UiUtils.formatPriceWithCurrency(itemLayout.context, it) }
    // A null count shows 0.
    proposalsCount.text = (task.proposalsQty ?: 0).toString()
    // For example, messages 0 and taskUpdated 2 shows the label; a null unread hides it.
    val hasUpdates = (unread?.messages ?: 0) > 0 || (unread?.taskUpdated ?: 0) > 0
    isNewLabel.visibility = if (hasUpdates) View.VISIBLE else View.GONE
}
