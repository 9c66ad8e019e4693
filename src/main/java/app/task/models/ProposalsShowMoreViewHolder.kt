package app.task.models

import android.widget.TextView
import holders.BaseViewHolder

/**
 * Holds the single TextView with id proposals_show_more.
 */
class ProposalsShowMoreViewHolder : BaseViewHolder() {

    internal val proposalsShowMore by bind<TextView>(R.id.proposals_show_more)
}
