package app.task.models

import android.view.ViewParent
import by.dorrinix.sm.R

/**
 * The model class the Epoxy processor generates for [ProposalCountModel], written by hand: its holder and layout, ids that
 * keep the model's type, and the chained attribute setters under the names the task page's list calls.
 */
class ProposalCountModel_ : ProposalCountModel() {

    override fun createNewHolder(parent: ViewParent): ProposalCountHolder = ProposalCountHolder()

    override fun getDefaultLayout(): Int = R.layout.holder_proposal_count

    override fun id(key: CharSequence?): ProposalCountModel_ {
        super.id(key)
        return this
    }

    fun text(proposalCount: String): ProposalCountModel_ {
        onMutation()
        this.proposalCount = proposalCount
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProposalCountModel_ || !super.equals(other)) return false
        return proposalCount == other.proposalCount
    }

    override fun hashCode(): Int = 31 * (super.hashCode()) + proposalCount.hashCode()
}
