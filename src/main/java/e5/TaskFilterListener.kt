package e5

import app.belsaria.epoxy.FooterClickListener
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal

/**
 * Told what is tapped in a task list: a task row (its details, its chat, the review button, a phone
 * number, the proposal) and the list footer's retry, which asks for the next page again.
 */
interface TaskFilterListener : FooterClickListener {

    fun openTaskDetails(taskId: Long)

    fun openChat(taskId: Long, proposalId: Long)

    fun openTaskReview(taskId: Long, proposalId: Long)

    fun call(phone: String)

    fun onProposalClicked(task: TaskWithProposal) {
    }

    fun onTaskProposalChanged(task: TaskWithProposal) {
    }

    /** The next page of the list. */
    fun onLoadMore() {
    }

    /** Same as [onLoadMore], under the name some screens give it. */
    fun loadNextPage() = onLoadMore()

    override fun onFooterClick() = loadNextPage()
}
