/*
 * Renders the contact-messages row of a proposal card. bindViews caches three views. render then
 * reads dataProposal and userRole, so both must be assigned first, and sets the row's visibility,
 * its text and the unread badge.
 */
package app.proposal.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import by.dorrinix.sm.feature.task.TaskRole
import by.dorrinix.sm.ui.widget.CounterView

class ContactMessagesBlock : ProposalBlock() {
    private lateinit var commentsContactNewCount: CounterView
    private lateinit var messagesFromContactsContainer: ViewGroup
    private lateinit var messagesFromContactsCount: TextView
    lateinit var userRole: TaskRole

    override fun bindViews(view: View) {
        messagesFromContactsContainer = (view.findViewById(R.id.messages_from_contacts_container))
        messagesFromContactsCount = (view.findViewById(R.id.messages_from_contacts_count))
        commentsContactNewCount = view.findViewById(R.id.comments_contact_new_count)
    }

    override fun render() {
        // Visibility comes from ProposalBlock.isVisibleFor, but the text below is still set when
        // the row is hidden.
        messagesFromContactsContainer.setVisibility(if (isVisibleFor(userRole)) View.VISIBLE else View.GONE)
        if (userRole == TaskRole.CUSTOMER) {
            val context: Context = messagesFromContactsCount.getContext()
            val total: Int? = dataProposal.proposal.commentsCount
            // A null or zero count falls back to a fixed string, which differs between customers
            // and every other role. A count of 3 uses the quantity string with 3 as its argument.
            messagesFromContactsCount.text = if (total == null || total == 0) context.getString(
                R.string.contact_from_task
            ) else context.resources.getQuantityString(R.plurals.contact_from_tasks, total, total)
        } else {
            val context: Context = messagesFromContactsCount.getContext()
            val total: Int? = dataProposal.proposal.commentsCount
            messagesFromContactsCount.text = if (total == null || total == 0) context.getString(
                R.string.contact_from_offer
            ) else context.resources.getQuantityString(R.plurals.contact_from_tasks, total, total)
        }
        // непрочитанное
        val count: Int = dataProposal.proposal.unread?.count ?: 0
        // A missing unread object counts as zero, which hides the badge.
        commentsContactNewCount.setVisibility(if (count > 0) View.VISIBLE else View.GONE)
        commentsContactNewCount.setCount(count)
    }
}
