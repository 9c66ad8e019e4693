package taskactions

import app.belsaria.epoxy.FooterClickListener
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal

/**
 * Told what is tapped in the customer's own task list ("my tasks"): a task row opens the task, and the list
 * footer's retry asks for the next page again ([onLoadMore]). The proposal and contact-pair callbacks come with the
 * screens that show a task with its proposals.
 */
interface TaskActionListener : FooterClickListener {

    fun openTask(taskId: Long)

    fun showProposal(proposal: TaskWithProposal?)

    fun onProposalUpdated(proposal: TaskWithProposal?)

    fun onLoadMore()

    fun onPhoneEntered(phone: String)

    fun onPairChanged(senderId: Long, recipientId: Long)

    fun onPairUpdated(senderId: Long, recipientId: Long)

    override fun onFooterClick() = onLoadMore()
}
