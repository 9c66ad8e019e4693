/*
 * Describes one proposal row of a list built by an EpoxyController. It holds the proposal data, a
 * listener, a delete-in-progress flag and the viewer's role, and copies them into a
 * ProposalViewHolder on binding. Both bind entry points go to bindProposal, which fills the
 * holder's components, renders every block and installs one ProposalClickListener per clickable
 * view. The chained setters change the fields after calling onMutation(), and dataProposal must be
 * set before binding or bindProposal throws.
 */
package app.task.models

import app.proposal.ui.ProposalBlock
import by.dorrinix.sm.feature.task.TaskRole
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.v_2
import com.airbnb.epoxy.w_2
import app.proposal.binding.ProposalBinding
import by.dorrinix.sm.R

class ProposalModel : w_2<ProposalViewHolder>(), A_2<ProposalViewHolder> {

    var dataProposal: DataProposal? = null
    var onProposalListener: ProposalBinding? = null
    var deleteProgress: Boolean = false

    /**
     * Defaults to CUSTOMER until userKey(...) sets another role.
     */
    var userKey: TaskRole = TaskRole.CUSTOMER

    override fun a(position: Int, holder: ProposalViewHolder) {
        t(position, "The model was changed during the bind call.")
    }

    override fun b(position: Int, holder: ProposalViewHolder) {
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(controller: EpoxyController) {
        super.c(controller)
        d(controller)
    }

    override fun e(holder: ProposalViewHolder) {
        bindProposal(holder as ProposalViewHolder)
    }

    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is ProposalModel) return false
        if (!super.equals(o)) return false
        if ((dataProposal != o.dataProposal)) return false
        // The listener counts only by presence, so two models holding different non-null listeners
        // still compare equal.
        if ((onProposalListener == null) != (o.onProposalListener == null)) return false
        if (deleteProgress != o.deleteProgress) return false
        if ((userKey != o.userKey)) return false

        return true
    }

    override fun hashCode(): Int {
        // 28629151 is 31 to the power of 5
        var result = super.hashCode() * 28629151
        result += dataProposal?.hashCode() ?: 0
        // Each further field is folded in by multiplying by 31 and adding its hash, with 1 or 0
        // for presence and flags; Int arithmetic wraps on overflow.
        result = 31 * result + (if (onProposalListener != null) 1 else 0)
        result = 31 * result + if (deleteProgress) 1 else 0
        result = 31 * result + userKey.hashCode()
        return result
    }

    override fun i(): Int {
        return R.layout.item_proposal
    }

    override fun l(id: Long): v_2<ProposalViewHolder> {
        super.l(id)
        return this
    }

    override fun s(holder: ProposalViewHolder) {
    }

    override fun toString(): String {
        return "ProposalModel_{" +
            "dataProposal=" + dataProposal +
            ", onProposalListener=" + onProposalListener +
            ", deleteProgress=" + deleteProgress +
            ", userKey=" + userKey +
            "}" + super.toString()
    }

    /**
     * Same body as e(holder): both end in bindProposal, so the holder is filled the same way on
     * either path.
     */
    override fun u(holder: ProposalViewHolder) {
        val proposalViewHolder = holder as ProposalViewHolder
        bindProposal(proposalViewHolder)
    }

    override fun v(): ProposalViewHolder {
        return ProposalViewHolder()
    }

    fun bindProposal(holder: ProposalViewHolder) {
        // A model bound before dataProposal(...) was called fails here, not later inside the
        // blocks.
        val dataProposal = this.dataProposal
            ?: throw UninitializedPropertyAccessException("lateinit property dataProposal has not been initialized")
        val listener = this.onProposalListener
        val deleteProgress = this.deleteProgress
        val userKey = this.userKey

        // The holder's state and components get this model's values before the render loop, so the
        // blocks render with the current listener, data, loading flag and role.
        holder.listener = listener
        holder.data = dataProposal
        holder.menuComponent.isLoading = deleteProgress
        holder.commentsDividerComponent.commentDate = userKey
        holder.messagesComponent.userRole = userKey
        holder.phonesComponent.phonesDelegate = listener
        holder.avatarLoader.listener = listener

        // Every block gets the same proposal and redraws itself; items holds only the
        // ProposalBlock instances that ProposalViewHolder.bindView created.
        for (next in holder.items) {
            val proposalBlock = next as ProposalBlock
            proposalBlock.dataProposal = dataProposal
            proposalBlock.render()
        }

        // Codes 0 to 5 must match the branches in ProposalClickListener.onClick; code 5 falls into
        // its else branch and opens the overflow menu.
        holder.profileClickContainer.setOnClickListener(ProposalClickListener(holder, 0))
        holder.commentContainer.setOnClickListener(ProposalClickListener(holder, 1))
        holder.messagesFromContacts.setOnClickListener(ProposalClickListener(holder, 2))
        holder.chooseExecutorButton.setOnClickListener(ProposalClickListener(holder, 3))
        holder.createReviewButton.setOnClickListener(ProposalClickListener(holder, 4))
        holder.menuProposal.setOnClickListener(ProposalClickListener(holder, 5))
    }

    override fun id(id: Long): ProposalModel {
        // Same as l(id), but typed as ProposalModel so setter calls can chain after it.
        super.l(id)
        return this
    }

    /** The chained setters of the generated model, under the names the task page's list calls. */
    fun isFull(deleteProgress: Boolean): ProposalModel {
        onMutation()
        this.deleteProgress = deleteProgress
        return this
    }

    fun listener(listener: ProposalBinding?): ProposalModel {
        onMutation()
        this.onProposalListener = listener
        return this
    }

    fun userKey(userKey: TaskRole): ProposalModel {
        onMutation()
        this.userKey = userKey
        return this
    }

    fun dataProposal(dataProposal: DataProposal): ProposalModel {
        onMutation()
        this.dataProposal = dataProposal
        return this
    }
}
