package app.task.listener

import by.dorrinix.sm.core.backend.entity.services.section.Section

/** Told about the taps on the rows of a task's page (its actions, its proposals list and its respond rows). */
interface TaskListener {

    /** Close the task; [price] is the task's price as text, or null when it has none. */
    fun onCloseTaskClick(taskId: Long, price: String?)

    /** Find executors for the task's [section]. */
    fun onFindExecutorClick(section: Section?)

    /** Leave a review about the customer of the task. */
    fun onReviewCustomerClick(taskId: Long, customerId: Long)

    /** Show the proposals beyond those listed. */
    fun onShowMoreProposalsClick()

    /** Load the proposals again after an error. */
    fun onRetryProposalsClick()

    /** Buy responds for the task's section. */
    fun onBuyRespondClick()

    /** Respond to the task. */
    fun onRespondClicked()
}
