/*
 * Epoxy model that puts a ready-made proposal count string into its row when it is bound.
 */
package app.task.models

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = 2131558707)
abstract class ProposalCountModel : EpoxyModelWithHolder<ProposalCountHolder>() {

    /**
     * Must be set before binding; reading it while unset throws
     * UninitializedPropertyAccessException. The string is shown exactly as given.
     */
    @EpoxyAttribute lateinit var proposalCount: String

    override fun bind(holder: ProposalCountHolder) {
        super.bind(holder)
        bindProposalCount(holder)
    }

    private fun bindProposalCount(holder: ProposalCountHolder) {
        holder.proposalCount.text = proposalCount
    }
}
