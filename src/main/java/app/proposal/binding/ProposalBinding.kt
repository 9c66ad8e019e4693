package app.proposal.binding

import app.attachments.PhotosAdapterListener
import by.dorrinix.sm.feature.task.TaskActivity
import by.dorrinix.sm.feature.task.controller.TaskController

/**
 * What a proposal row of the task page reports to: the page's list ([host]), whose listener is the task screen.
 * One instance serves every proposal row of the list.
 */
class ProposalBinding(@JvmField val host: TaskController) : PhotosAdapterListener {

    /** The task screen the rows' menu actions go to (the list's listener). */
    val taskInfo: TaskActivity
        get() = host.listener as TaskActivity

    /** A tap on one of the executor's phone numbers: the screen dials it. */
    fun onPhoneClick(phone: String) {
        (host.listener as TaskActivity?)?.showMessageText(phone)
    }
}
