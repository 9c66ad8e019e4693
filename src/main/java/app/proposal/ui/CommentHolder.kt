/*
 * Binds and renders one of three comment views of a proposal, picked by blockType: 0 the
 * R.id.commentContainer view, 1 the R.id.cannotSeeComment view, and any other value the expandable
 * comment text together with its date. bindViews must run before render, because render reads the
 * lateinit fields that bindViews assigns. render takes its state from the ProposalBlock base:
 * dataProposal, isExecutorMatch, isVisibleIcon and isVisibleFor.
 */
package app.proposal.ui

import android.view.View
import android.widget.TextView
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.task.TaskRole
import by.dorrinix.sm.ui.widget.ExpandableTextView

class CommentHolder(val blockType: Int) : ProposalBlock() {

    lateinit var commentView: View

    // Holds the task role for the container and divider blocks, the date view for the comment block
    lateinit var commentDate: Any

    @Suppress("ReplaceManualRangeWithIndicesCalls")
    override fun bindViews(container: View) {
         when (blockType) {
            0 -> {
                commentView = container.findViewById(R.id.commentContainer)
            }
             1 -> {
                 commentView = container.findViewById(R.id.cannotSeeComment)
             }
            else -> {
                commentView = container.findViewById<ExpandableTextView>(R.id.comment)
                // Only this branch assigns commentDate here, so for types 0 and 1 it must be given
                // a TaskRole before render is called, or the lateinit read throws.
                commentDate = container.findViewById<TextView>(R.id.commentDate)
            }
        }
    }

    override fun render() {
        when (blockType) {
            0 -> {
                // isExecutorMatch is checked first, so when both flags are true the accept
                // background is used and the read one is skipped.
                commentView.setBackgroundResource(
                    when {
                        isExecutorMatch -> R.drawable.bg_proposal_view_accept
                        isVisibleIcon -> R.drawable.bg_proposal_view_read
                        else -> R.drawable.bg_proposal_view_default
                    }
                )
                commentView.isClickable = isVisibleFor(commentDate as TaskRole)
            }
            1 -> {
                // A null executor or null phones counts as empty, so the view then stays visible
                // only when the role passes isVisibleFor.
                commentView.visibility =
                    if (isVisibleFor(commentDate as TaskRole) || !dataProposal.proposal.executor?.phones.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                commentView.setBackgroundColor(
                    if (isExecutorMatch) {
                        commentView.context.getColor(R.color.blue_50)
                    } else {
                        commentView.context.getColor(R.color.context_point)
                    }
                )
            }
            else -> {
                with(commentView as ExpandableTextView) {
                    // A null or empty comment hides the text, but setOriginalText still receives
                    // the comment value, which may be null.
                    visibility = if (dataProposal.proposal.comment.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    setOriginalText(dataProposal.proposal.comment)
                }
                (commentDate as TextView).text = dataProposal.createAgoTime
            }
        }
    }
}
