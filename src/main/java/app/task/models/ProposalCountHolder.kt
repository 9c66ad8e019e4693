package app.task.models

import by.dorrinix.sm.R
import android.widget.TextView
import epoxy.BaseViewHolder

/**
 * Holder that exposes the text view showing the proposal count.
 */
class ProposalCountHolder : BaseViewHolder() {
    val proposalCount: TextView by bind(R.id.proposalCount)
}
