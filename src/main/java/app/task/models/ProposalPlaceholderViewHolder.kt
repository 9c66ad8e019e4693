/*
 * Holds the placeholder row's title and description TextViews, looked up by id through
 * BaseViewHolder's bind.
 */
package app.task.models

import by.dorrinix.sm.R
import android.widget.TextView
import holders.BaseViewHolder

class ProposalPlaceholderViewHolder : BaseViewHolder() {

    internal val title by bind<TextView>(R.id.proposal_text)
    internal val text by bind<TextView>(R.id.proposal_text_description)
}
