package app.proposal.ui

import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.datastore.preferences.protobuf.q0_2
import app.ui.compose2.UiUtils
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus

class PriceAndButtonHolder(val blockType: Int) : ProposalBlock() {

    lateinit var view: TextView

    override fun bindViews(container: View) {
        when (blockType) {
            0 -> {
                // Buttons are stored as TextView, since Button extends it. render() casts them
                // back.
                view = container.findViewById<Button>(R.id.btnReview)
            }
            1 -> {
                view = container.findViewById<Button>(R.id.btnCall)
            }
            else -> {
                view = container.findViewById(R.id.price)
            }
        }
    }

    override fun render() {
        when (blockType) {
            0 -> {
                val btn = view as Button

                btn.visibility = if (dataProposal.task.permissions?.accept == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            1 -> {
                val btn = view as Button

                btn.visibility = if (isAllowedFor(dataProposal.userId)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            else -> {
                // Shown only when a price exists and the viewer is the author or the proposal's
                // executor, or the task is accepted, completed or not completed. For example, a
                // viewer who is neither author nor executor sees no price on an open task.
                price.visibility = if (dataProposal.proposal.price != null) {
                    if (((dataProposal.userId != dataProposal.task.authorId) &&
                                (dataProposal.task.resolveStatus() !in listOf(
                                    TaskStatus.ACCEPTED,
                                    TaskStatus.COMPLETED,
                                    TaskStatus.NOT_COMPLETED
                                ) &&
                                        dataProposal.userId != dataProposal.proposal.executor?.id))
                    ) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    View.GONE
                }

                // A null price clears any previous text.
                price.text = dataProposal.proposal.price?.let {
                    UiUtils.formatPriceLocalized(price.context, it)
                }

                val txt = price
                // Tinting the background may reset the padding, so it is restored afterwards
                val oldPaddingRect = Rect(
                    txt.paddingLeft,
                    txt.paddingTop,
                    txt.paddingRight,
                    txt.paddingBottom
                )

                // Tint priority is executor match, then read icon, then an assigned task, then
                // default. Read and default use the same colour.
                q0_2.A(
                    txt,
                    when {
                        isExecutorMatch -> price.context.getColor(R.color.primary)
                        isVisibleIcon -> price.context.getColor(R.color.task_badge_bg_default)
                        dataProposal.task.assignee != null -> price.context.getColor(
                            R.color.task_badge_bg_accept_other
                        )
                        else -> price.context.getColor(R.color.task_badge_bg_default)
                    }
                )

                txt.setTextColor(
                    when {
                        // White text is used only on the primary background of an executor match.
                        isExecutorMatch -> price.context.getColor(android.R.color.white)
                        else -> price.context.getColor(R.color.text_commercial)
                    }
                )

                txt.setPadding(oldPaddingRect.left, oldPaddingRect.top, oldPaddingRect.right, oldPaddingRect.bottom)
            }
        }
    }

    /**
     * An alias of view. It is the price TextView only for blockType 2 and above.
     */
    val price: TextView
        get() = view
}
