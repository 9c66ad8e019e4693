/*
 * Turns a click on one of a proposal item's views into an action of the task screen. The action is
 * chosen by the code that ProposalModel.bindProposal gives each view: 0 profile, 1 comment, 2
 * contact messages, 3 choose executor, 4 review, and any other code the overflow menu. The handler
 * reads the holder's data and listener at click time, not at construction, so it acts on whatever
 * the holder was last bound to. Every branch except the menu reaches TaskActivity through the
 * listener's host and does nothing when either is null.
 */
package app.task.models

import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import app.subscriptions2.MenuItemClickHandler
import by.dorrinix.sm.feature.task.TaskActivity
import by.dorrinix.sm.feature.task.TaskLoadDialogClickListener
import by.dorrinix.sm.feature.task_review.TaskReviewActivity
import dialogs.ConfirmDialogBuilder
import by.dorrinix.sm.R

/** Handles clicks on the views of a proposal item; [action] tells which view was clicked. */
class ProposalClickListener(
    val holder: ProposalViewHolder,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val listener = holder.listener
                if (listener != null) {
                    // A proposal with no executor sends 0 as the profile id.
                    val executorId = holder.data.proposal.executor?.id ?: 0L
                    (listener.host.listener as TaskActivity?)?.openProfile(executorId)
                }
            }

            // The comment container (1) opens the chat only while the messages block reports
            // itself visible for its current role; the contact messages view (2) always opens it.
            1, 2 -> if (action == 2 || holder.messagesComponent.isVisibleFor(holder.messagesComponent.userRole)) {
                val listener = holder.listener
                if (listener != null) {
                    val proposalId = holder.data.proposal.id
                    (listener.host.listener as TaskActivity?)?.openChat(proposalId)
                }
            }

            3 -> {
                val listener = holder.listener
                if (listener != null) {
                    val proposalId = holder.data.proposal.id
                    val activity = listener.host.listener as TaskActivity?
                    if (activity != null) {
                        val builder = ConfirmDialogBuilder(activity, 7)
                        builder.title = activity.getString(R.string.text_task_choose_executor_title)
                        val positiveText = activity.getString(R.string.button_choose)
                        // Confirming hands the proposal id to TaskLoadDialogClickListener; the
                        // negative button gets no listener of its own.
                        val positiveListener = TaskLoadDialogClickListener(activity, proposalId)
                        builder.positiveText = positiveText
                        builder.positiveListener = positiveListener
                        val negativeText = activity.getString(R.string.button_dismiss)
                        builder.negativeText = negativeText
                        builder.negativeListener = null
                        builder.build().show()
                    }
                }
            }

            4 -> {
                // Without an executor on the task the click is ignored, since the review screen is
                // given an executor id.
                val id = holder.data.task.executorId ?: return
                val executorId = id.toLong()
                val listener = holder.listener
                if (listener != null) {
                    val taskId = holder.data.task.id
                    val activity = listener.host.listener as TaskActivity?
                    if (activity != null) {
                        val intent = Intent(activity, TaskReviewActivity::class.java)
                        intent.putExtra("task_id", taskId)
                        intent.putExtra("executor_id", executorId)
                        // The result comes back to the activity's onActivityResult under request
                        // code 102.
                        activity.startActivityForResult(intent, 102)
                    }
                }
            }

            else -> {
                val menu = PopupMenu(holder.itemView.context, holder.menuProposal)
                menu.inflate(R.menu.menu_proposal)
                val itemDelete = menu.menu.findItem(R.id.menu_proposal_delete)
                val itemEdit = menu.menu.findItem(R.id.menu_proposal_edit)

                // A missing permissions object hides both items, because null == true is false.
                itemDelete.isVisible = holder.data.proposal.permissions?.delete == true
                itemEdit.isVisible = holder.data.proposal.permissions?.edit == true
                menu.setOnMenuItemClickListener(MenuItemClickHandler(1, holder))
                menu.show()
            }
        }
    }
}
