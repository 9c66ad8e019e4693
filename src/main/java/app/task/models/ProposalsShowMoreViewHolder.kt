/*
 * Holds one TextView, proposals_show_more, looked up by id through BaseViewHolder's bind.
 */
package app.task.models

import by.dorrinix.sm.R
import android.widget.TextView
import holders.BaseViewHolder

class ProposalsShowMoreViewHolder : BaseViewHolder() {

    internal val proposalsShowMore by bind<TextView>(R.id.proposals_show_more)
}
