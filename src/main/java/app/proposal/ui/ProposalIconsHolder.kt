/*
 * Binds one status icon of a proposal and toggles its visibility, picked by blockType: 0 manual
 * review, 1 read, 2 show phone, 3 decomposed, any other value pinned. bindViews must run first to
 * fill the lateinit view. render then shows or hides that view from the ProposalBlock flags and
 * dataProposal.
 */
package app.proposal.ui

import android.view.View
import by.dorrinix.sm.R

class ProposalIconsHolder(val blockType: Int) : ProposalBlock() {

    lateinit var view: View

    @Suppress("ReplaceManualRangeWithIndicesCalls")
    override fun bindViews(container: View) {
        when (blockType) {
            0 -> {
                view = container.findViewById(R.id.manualReview)
            }
            1 -> {
                view = container.findViewById(R.id.readIcon)
            }
            2 -> {
                view = container.findViewById(R.id.showPhone)
            }
            3 -> {
                view = container.findViewById(R.id.decomposedIcon)
            }
            else -> {
                view = container.findViewById(R.id.pinnedIcon)
            }
        }
    }

    override fun render() {
        when (blockType) {
            0 -> {
                view.visibility = if (isExecutorMatch) View.VISIBLE else View.GONE
            }
            1 -> {
                // The icon is visible when the task grants accept permission or the viewer passes
                // isAllowedFor. A null permissions object counts as no permission.
                view.visibility = if (dataProposal.task.permissions?.accept == true || isAllowedFor(
                        dataProposal.userId
                    )
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            2 -> {
                view.visibility = if (isVisibleIcon) View.VISIBLE else View.GONE
            }
            3 -> {
                // A null isSticky counts as false and hides the icon.
                view.visibility = if (dataProposal.proposal.isSticky == true) View.VISIBLE else View.GONE
            }
            else -> {
                // Visible when either flag holds. The badge background is chosen with executor
                // match first. When neither flag holds, the background is left unchanged and only
                // the visibility changes.
                view.visibility = if (isVisibleIcon || isExecutorMatch) View.VISIBLE else View.GONE
                when {
                    isExecutorMatch -> view.setBackgroundResource(R.drawable.bg_badge_accept)
                    isVisibleIcon -> view.setBackgroundResource(R.drawable.bg_badge_read)
                }
            }
        }
    }
}
