/*
 * Handles popup-menu choices for two kinds of target: kind 0 casts it to TrackedFilterModel and
 * reports removal of its filter; any other kind casts it to ProposalViewHolder and sends delete or
 * edit to the holder listener's taskInfo.
 */
package app.subscriptions2

import android.view.MenuItem
import android.widget.PopupMenu
import app.task.models.ProposalViewHolder
import by.dorrinix.sm.R

class MenuItemClickHandler(
        private val kind: Int,
        private val target: Any
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                // A target of the wrong type throws ClassCastException, so the caller must pair
                // kind with a matching target.
                val model = target as TrackedFilterModel
                when (item.itemId) {
                    R.id.action_remove -> {
                        model.onFilterNotificationListener?.also {
                            val filter = model.taskFilter
                            it.onFilterRemoved(filter)
                        }
                    }
                }
            }
            else -> {
                val holder = target as ProposalViewHolder
                when (item.itemId) {
                    R.id.menu_proposal_delete -> {
                        // Delete passes only the task and proposal ids to onChangeStatus; nothing
                        // happens when the holder has no listener.
                        holder.listener?.also { listener ->
                            val item = holder.data
                            val taskId = item.task.id
                            val proposalId = item.proposal.id
                            listener.taskInfo.onChangeStatus(taskId, proposalId)
                        }
                    }
                    R.id.menu_proposal_edit -> {
                        holder.listener?.also { listener ->
                            val item = holder.data
                            val taskId = item.task.id
                            val proposal = item.proposal
                            listener.taskInfo.onRespond(taskId, proposal)
                        }
                    }
                }
            }
        }
        // Returns true even for unmatched ids, so every click counts as handled.
        return true
    }
}
