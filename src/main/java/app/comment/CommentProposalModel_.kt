package app.comment

import android.view.ViewParent
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal

/**
 * The model class the Epoxy processor generates for [CommentProposalModel] (the proposal at the chat's top in the chat list), written by hand: its holder
 * and layout, ids that keep the model's type, and the chained attribute setter the chat controller calls.
 */
class CommentProposalModel_ : CommentProposalModel() {

    override fun createNewHolder(parent: ViewParent): CommentProposalHolder = CommentProposalHolder()

    override fun getDefaultLayout(): Int = R.layout.item_comment_proposal

    override fun id(id: Long): CommentProposalModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): CommentProposalModel_ {
        super.id(*ids)
        return this
    }

    override fun id(key: CharSequence?): CommentProposalModel_ {
        super.id(key)
        return this
    }

    fun proposal(proposal: Proposal): CommentProposalModel_ {
        onMutation()
        this.proposal = proposal
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CommentProposalModel_ || !super.equals(other)) return false
        return proposal == other.proposal
    }

    override fun hashCode(): Int = 31 * super.hashCode() + proposal.hashCode()
}
