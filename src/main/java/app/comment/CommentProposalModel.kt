/*
 * Renders a supplier's proposal as a chat row. An accepted proposal gets its own background and
 * foreground drawables. The comment goes into an expandable text view, the price is shown only
 * when present, and the creation time is shown as a relative date with an "ago" suffix. The price
 * label's tint and text color depend on the proposal status and on whether the task has an
 * executor. The label's padding is saved before the tint is applied and restored afterwards.
 */
package app.comment

import by.dorrinix.sm.R
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.datastore.preferences.protobuf.q0_2
import app.format.DateFormatter
import app.ui.compose2.UiUtils
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalStatus
import by.dorrinix.sm.feature.user_customer_tasks.SwitchedSupplier
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import viewext.setGone

@EpoxyModelClass(layout = R.layout.item_comment_proposal)
abstract class CommentProposalModel : EpoxyModelWithHolder<CommentProposalHolder>() {

    @EpoxyAttribute
    lateinit var proposal: Proposal

    override fun bind(holder: CommentProposalHolder) {
        val proposalItem = proposal
        if (proposalItem.status == ProposalStatus.ACCEPTED) {
            holder.commentContainer.setBackgroundResource(R.drawable.chat_foreground_background_accepted)
            holder.commentContainer.foreground = holder.view.context.getDrawable(R.drawable.chat_foreground_without_background)
        } else {
            holder.commentContainer.setBackgroundResource(R.drawable.chat_foreground_background)
            // The foreground is replaced with a transparent drawable, because a recycled holder
            // may still carry the accepted foreground from an earlier bind.
            holder.commentContainer.foreground = ColorDrawable(Color.TRANSPARENT)
        }
        holder.comment.setOriginalText(proposalItem.comment)
        holder.comment.setListener(SwitchedSupplier(16, holder))
        val proposalPrice = proposalItem.price
        if (proposalPrice != null) {
            // Visibility is set back explicitly, because this holder may have been hidden by an
            // earlier bind of a proposal with no price.
            holder.price.visibility = View.VISIBLE
            holder.price.text =
                UiUtils.formatPriceWithCurrency(holder.view.context, proposalPrice)
        } else {
            holder.price.setGone()
        }
        holder.commentRelativeDate.text = DateFormatter.formatRelativeTimeWithSuffix(
            holder.view.context,
            proposalItem.createdAt,
            R.string.date_ago
        )

        // The padding is captured before q0_2.A runs and is put back after the branches, so the
        // price keeps its padding whatever that call does to the view.
        val savedPadding = Rect(
            holder.price.paddingLeft,
            holder.price.paddingTop,
            holder.price.paddingRight,
            holder.price.paddingBottom
        )
        // Branch order matters. An accepted proposal gets yellow with white text even when its
        // task has an executor. Otherwise, a task with an executor gets grey, and every other case
        // gets orange.
        when {
            proposalItem.status == ProposalStatus.ACCEPTED -> {
                q0_2.A(holder.price, holder.price.context.getColor(R.color.mature_yellow))
                holder.price.setTextColor(holder.price.context.getColor(android.R.color.white))
            }
            // A null task and a null executorId both fall through to the orange branch.
            proposalItem.task?.executorId != null -> {
                q0_2.A(holder.price, holder.price.context.getColor(R.color.cyber_grey))
                holder.price.setTextColor(holder.price.context.getColor(R.color.day_white_larger))
            }
            else -> {
                q0_2.A(holder.price, holder.price.context.getColor(R.color.orange_initial))
                holder.price.setTextColor(holder.price.context.getColor(R.color.day_white_larger))
            }
        }
        // restore the padding saved above
        holder.price.setPadding(
            savedPadding.left,
            savedPadding.top,
            savedPadding.right,
            savedPadding.bottom
        )
    }
}
