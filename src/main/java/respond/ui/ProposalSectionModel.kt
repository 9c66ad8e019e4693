/*
 * Epoxy model that fills the proposals section: it writes the three totals from ProposalCounters
 * into the holder's counters and gives each of the four areas a RespondSectionClickListener with
 * codes 0 to 3.
 */
package respond.ui

import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.counters.ProposalCounters
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.quanebex.TaskNavigationListener as RespondSectionListener

@EpoxyModelClass(layout = R.layout.item_section_proposals)
abstract class ProposalSectionModel : EpoxyModelWithHolder<ProposalSectionHolder>() {

    @EpoxyAttribute var proposals: ProposalCounters? = null
    /**
     * DoNotHash keeps the listener out of Epoxy's change detection, so a new listener alone does
     * not trigger a rebind; it must be set before bind runs, or lateinit access throws.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) lateinit var listener: RespondSectionListener

    override fun bind(holder: ProposalSectionHolder) {
        val proposals = this.proposals
        val listener = this.listener

        // When the counters object is null, all three counters show 0.
        holder.pendingCounterView.setCount(proposals?.pending ?: 0)
        holder.inWorkCounterView.setCount(proposals?.accepted ?: 0)
        holder.closedCounterView.setCount(proposals?.closed ?: 0)
        holder.proposalsPendingView.setOnClickListener(RespondSectionClickListener(listener, 0))
        holder.proposalsInWorkView.setOnClickListener(RespondSectionClickListener(listener, 1))
        holder.proposalsClosedView.setOnClickListener(RespondSectionClickListener(listener, 2))
        holder.proposalsUnacceptedView.setOnClickListener(RespondSectionClickListener(listener, 3))
    }
}
