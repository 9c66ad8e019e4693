/*
 * Epoxy row showing one "show more" text with a click listener; Epoxy's generated subclass sets
 * both attributes and calls bind with a ProposalsShowMoreViewHolder.
 */
package app.task.models

import by.dorrinix.sm.R
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.list_item_show_more)
abstract class ProposalShowMoreModel : EpoxyModelWithHolder<ProposalsShowMoreViewHolder>() {
    @EpoxyAttribute
    lateinit var showMoreText: String

    @EpoxyAttribute
    var onClickListener: View.OnClickListener? = null

    override fun bind(holder: ProposalsShowMoreViewHolder) {
        holder.proposalsShowMore.text = showMoreText
        // Passing the current listener, even null, replaces whatever a previous binding of this
        // recycled view set.
        holder.proposalsShowMore.setOnClickListener(onClickListener)
    }
}
